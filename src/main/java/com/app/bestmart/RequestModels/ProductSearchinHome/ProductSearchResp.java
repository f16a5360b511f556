/*
 * Maps a search response: BaseResp fields plus a data object that in turn holds the products list;
 * either level may be null.
 */
package com.app.bestmart.RequestModels.ProductSearchinHome;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSearchResp extends BaseResp {

    @SerializedName("data")
    @Expose
    private ProductSearchData data;

    public ProductSearchData getData() {
        return data;
    }

    public void setData(ProductSearchData data) {
        this.data = data;
    }

}
