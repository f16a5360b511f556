/*
 * Adds to BaseResp the JSON data array, which Gson turns into a list of Datum entries.
 */
package com.app.bestmart.RequestModels.FavStores;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavStoresResp extends BaseResp {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
