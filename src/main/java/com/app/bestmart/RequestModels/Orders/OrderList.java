/*
 * One row of an order list. It holds a numeric id, a formatted key, delivery and creation dates, a
 * total, a status name and a colour code. Gson fills each field from its JSON key. Every field
 * except the id is a String, so dates and amounts reach callers unparsed.
 */
package com.app.bestmart.RequestModels.Orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderList {

    /**
     * Boxed numeric id, separate from the formatted key string; null when id is absent.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The key spelling order_key_formated must match the JSON exactly, because Gson matches names
     * literally; changing it here would leave the field null.
     */
    @SerializedName("order_key_formated")
    @Expose
    private String orderKeyFormated;
    /**
     * Both dates are raw text; no date format is parsed or checked here.
     */
    @SerializedName("delivery_date")
    @Expose
    private String deliveryDate;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("status_name")
    @Expose
    private String statusName;
    /**
     * The colour code is kept as text; turning it into a colour value is up to the caller.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderKeyFormated() {
        return orderKeyFormated;
    }

    public void setOrderKeyFormated(String orderKeyFormated) {
        this.orderKeyFormated = orderKeyFormated;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

}
