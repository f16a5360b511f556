/*
 * Gson envelope with one field, the reply under the JSON key response, read as an
 * UpdateProfileResp.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfile {

    /**
     * Null when the reply has no response key.
     */
    @SerializedName("response")
    @Expose
    private UpdateProfileResp response;

    public UpdateProfileResp getResponse() {
        return response;
    }

    public void setResponse(UpdateProfileResp response) {
        this.response = response;
    }

}
