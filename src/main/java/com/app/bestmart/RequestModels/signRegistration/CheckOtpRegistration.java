/*
 * Gson model for the check-otp-registration reply in ApiService: the JSON "response" object is
 * mapped to CheckOtpRegistrationResponse, and the field is left null when that key is absent.
 */
package com.app.bestmart.RequestModels.signRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOtpRegistration {

    @SerializedName("response")
    @Expose
    private CheckOtpRegistrationResponse response;

    public CheckOtpRegistrationResponse getResponse() {
        return response;
    }

    public void setResponse(CheckOtpRegistrationResponse response) {
        this.response = response;
    }

}
