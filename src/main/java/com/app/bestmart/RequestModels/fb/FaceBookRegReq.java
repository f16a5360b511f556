/*
 * Gson model for the signup_fb_user reply in ApiService: the JSON "response" object becomes a
 * FaceBookRegRespData, and the field stays null when that key is absent.
 */
package com.app.bestmart.RequestModels.fb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceBookRegReq {

    @SerializedName("response")
    @Expose
    private FaceBookRegRespData response;

    public FaceBookRegRespData getResponse() {
        return response;
    }

    public void setResponse(FaceBookRegRespData response) {
        this.response = response;
    }
}
