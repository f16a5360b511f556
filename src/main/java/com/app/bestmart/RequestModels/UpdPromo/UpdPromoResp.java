package com.app.bestmart.RequestModels.UpdPromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdPromoResp {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("coupon_details")
    @Expose
    private CoupDet couponDetails;

    public Integer getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CoupDet getCouponDetails() {
        return couponDetails;
    }

    public void setCouponDetails(CoupDet couponDetails) {
        this.couponDetails = couponDetails;
    }

}
