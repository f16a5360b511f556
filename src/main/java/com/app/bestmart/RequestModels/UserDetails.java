/*
 * Gson envelope with one field, the reply under the JSON key response, read as a UserDetailsResp.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetails {

    /**
     * Null when the reply has no response key.
     */
    @SerializedName("response")
    @Expose
    private UserDetailsResp response;

    public UserDetailsResp getResponse() {
        return response;
    }

    public void setResponse(UserDetailsResp response) {
        this.response = response;
    }

}
