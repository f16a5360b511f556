/*
 * Holds the CartCountResp parsed from the "response" key of a JSON body; that is the only part of
 * the body read into it.
 */
package com.app.bestmart.RequestModels.CartCount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartCountReq {
    @SerializedName("response")
    @Expose
    private CartCountResp response;

    public CartCountResp getResponse() {
        return response;
    }

    public void setResponse(CartCountResp response) {
        this.response = response;
    }
}
