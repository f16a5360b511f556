/*
 * Outer JSON envelope: Gson turns the object at key "response" into a CheckDetResp, whose fields
 * hold the lists and totals that class declares.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckDetReq {
    @SerializedName("response")
    @Expose
    private CheckDetResp response;

    public CheckDetResp getResponse() {
        return response;
    }

    public void setResponse(CheckDetResp response) {
        this.response = response;
    }
}
