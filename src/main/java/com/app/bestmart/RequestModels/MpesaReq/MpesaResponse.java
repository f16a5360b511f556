/*
 * Nested payment result holding a status string, an order id and a message, all mapped by Gson.
 */
package com.app.bestmart.RequestModels.MpesaReq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MpesaResponse {

    /**
     * Status is free text; this class fixes no set of allowed values, so callers compare it as a
     * string.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed; null when order_id is missing, so check it before unboxing.
     */
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
