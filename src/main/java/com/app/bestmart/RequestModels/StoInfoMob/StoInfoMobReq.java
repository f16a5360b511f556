/*
 * Unwraps JSON whose response key holds a StoInfoMobResp; getResponse is null when that key is
 * missing.
 */
package com.app.bestmart.RequestModels.StoInfoMob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoInfoMobReq {

    @SerializedName("response")
    @Expose
    private StoInfoMobResp response;

    public StoInfoMobResp getResponse() {
        return response;
    }

    public void setResponse(StoInfoMobResp response) {
        this.response = response;
    }

}
