/*
 * Unwraps a home search result: the response key holds a ProductSearchResp, and getResponse is
 * null if the key is missing.
 */
package com.app.bestmart.RequestModels.ProductSearchinHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSearch {

    @SerializedName("response")
    @Expose
    private ProductSearchResp response;

    public ProductSearchResp getResponse() {
        return response;
    }

    public void setResponse(ProductSearchResp response) {
        this.response = response;
    }

}
