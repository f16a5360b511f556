/*
 * Unwraps JSON whose response key holds a StaticCategPageResp; getResponse returns null when that
 * key is missing.
 */
package com.app.bestmart.RequestModels.StaticCategPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticCategPageReq {

    @SerializedName("response")
    @Expose
    private StaticCategPageResp response;

    public StaticCategPageResp getResponse() {
        return response;
    }

    public void setResponse(StaticCategPageResp response) {
        this.response = response;
    }

}
