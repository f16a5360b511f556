package com.app.bestmart.RequestModels.GuestRegOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestOTPResp {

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
