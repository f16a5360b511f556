/*
 * Outer JSON envelope: Gson maps the response key to an OrdDetResp reached through getResponse.
 */
package com.app.bestmart.RequestModels.OrderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrdDetReq {

    @SerializedName("response")
    @Expose
    private OrdDetResp response;

    public OrdDetResp getResponse() {
        return response;
    }

    public void setResponse(OrdDetResp response) {
        this.response = response;
    }

}
