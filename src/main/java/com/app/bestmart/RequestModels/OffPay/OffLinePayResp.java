/*
 * Adds one order id, read from the order_id key, to BaseResp.
 */
package com.app.bestmart.RequestModels.OffPay;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffLinePayResp extends BaseResp {

    @SerializedName("order_id")
    @Expose
    private Integer orderId;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

}
