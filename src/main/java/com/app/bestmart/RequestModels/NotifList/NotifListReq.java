/*
 * Outer JSON envelope: Gson maps the response key to a NotifListResp reached through getResponse.
 */
package com.app.bestmart.RequestModels.NotifList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifListReq {

    @SerializedName("response")
    @Expose
    private NotifListResp response;

    public NotifListResp getResponse() {
        return response;
    }

    public void setResponse(NotifListResp response) {
        this.response = response;
    }

}
