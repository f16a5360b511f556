/*
 * Summary of one order: a formatted id, a creation date, a total, a name, a delivery charge, a
 * coupon amount and an invoice. Every field is kept as a String from the JSON by Gson, so any
 * numeric or date handling needs parsing first. Missing keys leave their fields null.
 */
package com.app.bestmart.RequestModels.OrderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderInfo {

    /**
     * This field and its accessors keep the snake_case JSON name, unlike the other fields.
     */
    @SerializedName("order_id_formatted")
    @Expose
    private String order_id_formatted;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * Money values are text; parse each before comparing or summing, e.g. "550", "50" and "0"
     * become 550, 50 and 0, while non-numeric text throws NumberFormatException.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("delivery_charge")
    @Expose
    private String deliveryCharge;
    @SerializedName("coupon_amount")
    @Expose
    private String couponAmount;
    /**
     * A plain string; this class does not fix what it holds.
     */
    @SerializedName("invoice")
    @Expose
    private String invoice;

    public String getOrder_id_formatted() {
        return order_id_formatted;
    }

    public void setOrder_id_formatted(String order_id_formatted) {
        this.order_id_formatted = order_id_formatted;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

}
