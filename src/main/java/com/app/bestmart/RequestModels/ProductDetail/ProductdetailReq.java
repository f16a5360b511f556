/*
 * Unwraps JSON whose response key holds a ProductdetailResp; getResponse returns null when that
 * key is missing.
 */
package com.app.bestmart.RequestModels.ProductDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductdetailReq {

    @SerializedName("response")
    @Expose
    private ProductdetailResp response;

    public ProductdetailResp getResponse() {
        return response;
    }

    public void setResponse(ProductdetailResp response) {
        this.response = response;
    }

}
