/*
 * Maps a product list response whose data key holds an array of ProdListDatum cards.
 */
package com.app.bestmart.RequestModels.ProductList;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdListResp extends BaseResp {

    /**
     * Null, not empty, when the data key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<ProdListDatum> data = null;

    public List<ProdListDatum> getData() {
        return data;
    }

    public void setData(List<ProdListDatum> data) {
        this.data = data;
    }

}
