/*
 * Maps applied coupon details: the coupon id and code plus the offer amount and total to pay, and
 * implements Serializable for Java serialization.
 */
package com.app.bestmart.RequestModels.UpdPromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoupDet implements Serializable {

    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * Both money values stay Strings as sent, so any sum or comparison needs parsing first, which
     * throws NumberFormatException on non-numeric text and NullPointerException on a missing key.
     */
    @SerializedName("offer_amount")
    @Expose
    private String offerAmount;
    @SerializedName("total_pay")
    @Expose
    private String totalPay;

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

}
