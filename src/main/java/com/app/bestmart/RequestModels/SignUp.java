/*
 * Unwraps JSON whose response key holds a SignUpResp; null when that key is missing.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUp {

    @SerializedName("response")
    @Expose
    private SignUpResp response;

    public SignUpResp getResponse() {
        return response;
    }

    public void setResponse(SignUpResp response) {
        this.response = response;
    }

}
