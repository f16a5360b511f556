/*
 * Adds to BaseResp the markets array, which Gson maps to a list of Market entries.
 */
package com.app.bestmart.RequestModels.MarketPlace;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketPlacResp extends BaseResp {

    @SerializedName("markets")
    @Expose
    private List<Market> markets = null;

    public List<Market> getMarkets() {
        return markets;
    }

    public void setMarkets(List<Market> markets) {
        this.markets = markets;
    }

}
