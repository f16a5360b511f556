/*
 * Wraps the object found under the JSON "response" key as an AddToCartResp, filled by Gson and
 * read back through the getter.
 */
package com.app.bestmart.RequestModels.AddToCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartReq {
    @SerializedName("response")
    @Expose
    private AddToCartResp response;

    public AddToCartResp getResponse() {
        return response;
    }

    public void setResponse(AddToCartResp response) {
        this.response = response;
    }
}
