package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What every answer of the backend carries: httpCode 200 on success, and a message to show. */
public class BaseResp implements Serializable {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
