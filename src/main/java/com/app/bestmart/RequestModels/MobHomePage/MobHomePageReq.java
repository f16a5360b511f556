/*
 * Outer JSON envelope: Gson maps the response key to a MobHomePageResp reached through
 * getResponse.
 */
package com.app.bestmart.RequestModels.MobHomePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobHomePageReq {

    @SerializedName("response")
    @Expose
    private MobHomePageResp response;

    public MobHomePageResp getResponse() {
        return response;
    }

    public void setResponse(MobHomePageResp response) {
        this.response = response;
    }

}
