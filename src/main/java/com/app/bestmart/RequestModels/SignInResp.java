/*
 * Maps a sign-in response as everything CheckOtpRegistrationResponse maps plus an Integer read
 * from the type key, null when absent.
 */
package com.app.bestmart.RequestModels;

import com.app.bestmart.RequestModels.signRegistration.CheckOtpRegistrationResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInResp extends CheckOtpRegistrationResponse {

    @SerializedName("type")
    @Expose
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
