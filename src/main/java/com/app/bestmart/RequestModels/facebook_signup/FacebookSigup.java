/*
 * Gson wrapper whose only field is read from and written to the JSON key "response" as an
 * FbResponse, staying null when that key is absent.
 */
package com.app.bestmart.RequestModels.facebook_signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookSigup {
    @SerializedName("response")
    @Expose
    private FbResponse response;

    public FbResponse getResponse() {
        return response;
    }

    public void setResponse(FbResponse response) {
        this.response = response;
    }
}
