/*
 * Outer JSON envelope: Gson maps the response key to an MpesaAPIResp reached through getResponse.
 */
package com.app.bestmart.RequestModels.MpesaReq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class mpesaAPIReq {

    @SerializedName("response")
    @Expose
    private MpesaAPIResp response;

    public MpesaAPIResp getResponse() {
        return response;
    }

    public void setResponse(MpesaAPIResp response) {
        this.response = response;
    }

}
