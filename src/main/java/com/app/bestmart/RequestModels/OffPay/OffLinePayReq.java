/*
 * Outer JSON envelope: Gson maps the response key to an OffLinePayResp reached through
 * getResponse.
 */
package com.app.bestmart.RequestModels.OffPay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffLinePayReq {

    @SerializedName("response")
    @Expose
    private OffLinePayResp response;

    public OffLinePayResp getResponse() {
        return response;
    }

    public void setResponse(OffLinePayResp response) {
        this.response = response;
    }

}
