/*
 * Unwraps JSON whose response key holds a ReOrderResp; getResponse is null when that key is
 * absent.
 */
package com.app.bestmart.RequestModels.ReOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReOrderReq {

    @SerializedName("response")
    @Expose
    private ReOrderResp response;

    public ReOrderResp getResponse() {
        return response;
    }

    public void setResponse(ReOrderResp response) {
        this.response = response;
    }

}
