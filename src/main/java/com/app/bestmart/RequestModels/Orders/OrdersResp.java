/*
 * Maps a response that adds an order_list array of OrderList entries to the fields BaseResp maps.
 */
package com.app.bestmart.RequestModels.Orders;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersResp extends BaseResp {

    /**
     * Stays null, not empty, when order_list is missing from the JSON, so check it before
     * iterating.
     */
    @SerializedName("order_list")
    @Expose
    private List<OrderList> orderList = null;

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderList> orderList) {
        this.orderList = orderList;
    }

}
