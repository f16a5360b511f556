/*
 * Gson model for the check-social-user-credientials reply in ApiService, mapping the JSON
 * "response" object to SocUserCredCheRes; the field stays null if that key is missing.
 */
package com.app.bestmart.RequestModels.fb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocUserCredReqResp {

    @SerializedName("response")
    @Expose
    private SocUserCredCheRes response;

    public SocUserCredCheRes getResponse() {
        return response;
    }

    public void setResponse(SocUserCredCheRes response) {
        this.response = response;
    }

}
