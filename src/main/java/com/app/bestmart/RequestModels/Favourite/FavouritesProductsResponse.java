/*
 * Adds to BaseResp the data array, which Gson maps to a list of FavouritesProductsList entries.
 */
package com.app.bestmart.RequestModels.Favourite;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavouritesProductsResponse extends BaseResp {

    @SerializedName("data")
    @Expose
    private List<FavouritesProductsList> data = null;

    public List<FavouritesProductsList> getData() {
        return data;
    }

    public void setData(List<FavouritesProductsList> data) {
        this.data = data;
    }

}
