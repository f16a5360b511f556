/*
 * Outer JSON object whose "response" key holds the BannersResp carrying the banner list.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannersReq {

    @SerializedName("response")
    @Expose
    private BannersResp response;

    public BannersResp getResponse() {
        return response;
    }

    public void setResponse(BannersResp response) {
        this.response = response;
    }

}
