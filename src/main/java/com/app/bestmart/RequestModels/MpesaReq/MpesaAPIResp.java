package com.app.bestmart.RequestModels.MpesaReq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MpesaAPIResp {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mpesa_response")
    @Expose
    private MpesaResponse mpesaResponse;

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

    public MpesaResponse getMpesaResponse() {
        return mpesaResponse;
    }

    public void setMpesaResponse(MpesaResponse mpesaResponse) {
        this.mpesaResponse = mpesaResponse;
    }

}
