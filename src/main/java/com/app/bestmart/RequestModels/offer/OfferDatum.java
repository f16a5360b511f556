/*
 * One offer from OfferData's data list: its coupon title, code, end date and image, all kept as
 * the strings the reply sends.
 */
package com.app.bestmart.RequestModels.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferDatum {

    @SerializedName("coupon_title")
    @Expose
    private String couponTitle;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * end_date stays a raw string; nothing here parses it or checks that it is a date.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("coupon_image")
    @Expose
    private String couponImage;

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

}
