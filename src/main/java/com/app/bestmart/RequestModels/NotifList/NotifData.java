/*
 * One notification entry. It holds an order id, a message and a creation date, each kept as a
 * string from the JSON by Gson.
 */
package com.app.bestmart.RequestModels.NotifList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotifData {

    /**
     * The order id is a String here, while MpesaResponse and OffLinePayResp hold order ids as
     * Integer, so matching them needs a conversion.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The date is raw text; any parsing or formatting is left to the caller.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
