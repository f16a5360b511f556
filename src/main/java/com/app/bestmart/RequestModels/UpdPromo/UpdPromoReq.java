/*
 * Unwraps JSON whose response key holds an UpdPromoResp; getResponse returns null when that key is
 * absent.
 */
package com.app.bestmart.RequestModels.UpdPromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdPromoReq {

    @SerializedName("response")
    @Expose
    private UpdPromoResp response;

    public UpdPromoResp getResponse() {
        return response;
    }

    public void setResponse(UpdPromoResp response) {
        this.response = response;
    }

}
