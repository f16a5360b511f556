/*
 * Gson model of the offers reply: BaseResp's fields plus the data array, with each element read as
 * an OfferDatum.
 */
package com.app.bestmart.RequestModels.offer;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferData extends BaseResp {

    /**
     * Null, not an empty list, when data is missing.
     */
    @SerializedName("data")
    @Expose
    private List<OfferDatum> data = null;

    public List<OfferDatum> getData() {
        return data;
    }

    public void setData(List<OfferDatum> data) {
        this.data = data;
    }

}
