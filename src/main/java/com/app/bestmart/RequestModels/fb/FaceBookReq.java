/*
 * Gson model for the check-social-login-id reply in ApiService: the JSON "response" object maps to
 * FaceBookReqData, and the field stays null when the key is missing.
 */
package com.app.bestmart.RequestModels.fb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceBookReq {

    @SerializedName("response")
    @Expose
    private FaceBookReqData response;

    public FaceBookReqData getResponse() {
        return response;
    }

    public void setResponse(FaceBookReqData response) {
        this.response = response;
    }
}
