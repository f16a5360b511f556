/*
 * Unwraps JSON whose response key holds a SendOTPResp; the field is null if that key is missing.
 */
package com.app.bestmart.RequestModels.SendOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOTPReq {

    @SerializedName("response")
    @Expose
    private SendOTPResp response;

    public SendOTPResp getResponse() {
        return response;
    }

    public void setResponse(SendOTPResp response) {
        this.response = response;
    }

}
