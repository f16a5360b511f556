/*
 * Outer JSON envelope: the payload sits under a response key, which Gson maps to a
 * ForgotPasswordResp reached through getResponse.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPassword {

    @SerializedName("response")
    @Expose
    private ForgotPasswordResp response;

    public ForgotPasswordResp getResponse() {
        return response;
    }

    public void setResponse(ForgotPasswordResp response) {
        this.response = response;
    }

}
