/*
 * Adds to BaseResp one nested MpesaResponse object read from the mpesa_response key; the object is
 * null when that key is absent.
 */
package com.app.bestmart.RequestModels.MpesaReq;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MpesaAPIResp extends BaseResp {

    @SerializedName("mpesa_response")
    @Expose
    private MpesaResponse mpesaResponse;

    public MpesaResponse getMpesaResponse() {
        return mpesaResponse;
    }

    public void setMpesaResponse(MpesaResponse mpesaResponse) {
        this.mpesaResponse = mpesaResponse;
    }

}
