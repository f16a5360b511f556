/*
 * Maps a store info response: BaseResp fields plus the outlet_info object, a most_sell_products
 * list of cards and the deliver_slot weekday strings.
 */
package com.app.bestmart.RequestModels.StoInfoMob;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoInfoMobResp extends BaseResp {

    @SerializedName("outlet_info")
    @Expose
    private OutletInfo outletInfo;
    /**
     * Each of the three parts maps on its own and is null when its key is absent, so a response
     * carrying only outlet_info still deserializes, and callers must null-check each part
     * separately.
     */
    @SerializedName("most_sell_products")
    @Expose
    private List<MostSellProduct> mostSellProducts = null;
    @SerializedName("deliver_slot")
    @Expose
    private DeliverSlot deliverSlot;

    public OutletInfo getOutletInfo() {
        return outletInfo;
    }

    public void setOutletInfo(OutletInfo outletInfo) {
        this.outletInfo = outletInfo;
    }

    public List<MostSellProduct> getMostSellProducts() {
        return mostSellProducts;
    }

    public void setMostSellProducts(List<MostSellProduct> mostSellProducts) {
        this.mostSellProducts = mostSellProducts;
    }

    public DeliverSlot getDeliverSlot() {
        return deliverSlot;
    }

    public void setDeliverSlot(DeliverSlot deliverSlot) {
        this.deliverSlot = deliverSlot;
    }

}
