/*
 * Maps a product detail response: the BaseResp fields plus a data object that is null when the
 * data key is absent.
 */
package com.app.bestmart.RequestModels.ProductDetail;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductdetailResp extends BaseResp {

    @SerializedName("data")
    @Expose
    private ProductdetailResponseData data;

    public ProductdetailResponseData getData() {
        return data;
    }

    public void setData(ProductdetailResponseData data) {
        this.data = data;
    }

}
