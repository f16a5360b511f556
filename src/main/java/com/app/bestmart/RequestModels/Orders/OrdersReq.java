/*
 * Outer JSON envelope: Gson maps the response key to an OrdersResp reached through getResponse.
 */
package com.app.bestmart.RequestModels.Orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrdersReq {

    @SerializedName("response")
    @Expose
    private OrdersResp response;

    public OrdersResp getResponse() {
        return response;
    }

    public void setResponse(OrdersResp response) {
        this.response = response;
    }

}
