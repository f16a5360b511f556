/*
 * Serializable Gson model that holds only a payment gateway id.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatewayList implements Serializable {

    /**
     * A boxed Integer, null when payment_gateway_id is absent. Compare it with equals, not ==.
     */
    @SerializedName("payment_gateway_id")
    @Expose
    private Integer paymentGatewayId;

    public Integer getPaymentGatewayId() {
        return paymentGatewayId;
    }

    public void setPaymentGatewayId(Integer paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

}
