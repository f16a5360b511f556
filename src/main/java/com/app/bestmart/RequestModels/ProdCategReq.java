/*
 * Unwraps JSON whose response key holds a ProdCategResp; the field is null when that key is
 * missing.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdCategReq {

    @SerializedName("response")
    @Expose
    private ProdCategResp response;

    public ProdCategResp getResponse() {
        return response;
    }

    public void setResponse(ProdCategResp response) {
        this.response = response;
    }

}
