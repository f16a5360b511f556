/*
 * Unwraps JSON whose response key holds a ProdListResp; the field stays null when that key is
 * absent.
 */
package com.app.bestmart.RequestModels.ProductList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdListReq {

    @SerializedName("response")
    @Expose
    private ProdListResp response;

    public ProdListResp getResponse() {
        return response;
    }

    public void setResponse(ProdListResp response) {
        this.response = response;
    }

}
