/*
 * Unwraps JSON whose response key holds a SignInResp; null when that key is absent.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignIn {

    @SerializedName("response")
    @Expose
    private SignInResp response;

    public SignInResp getResponse() {
        return response;
    }

    public void setResponse(SignInResp response) {
        this.response = response;
    }

}
