/*
 * Gson envelope with one field, the reply under the JSON key response, read as an
 * UpdatePasswordResp.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePassword {

    /**
     * Null when the reply has no response key.
     */
    @SerializedName("response")
    @Expose
    private UpdatePasswordResp response;

    public UpdatePasswordResp getResponse() {
        return response;
    }

    public void setResponse(UpdatePasswordResp response) {
        this.response = response;
    }

}
