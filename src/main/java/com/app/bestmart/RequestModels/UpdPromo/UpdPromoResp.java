/*
 * Gson model of a promo update reply that adds a coupon_details object, read into a CoupDet, to
 * the fields of BaseResp.
 */
package com.app.bestmart.RequestModels.UpdPromo;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdPromoResp extends BaseResp {

    /**
     * Stays null when the reply has no coupon_details key.
     */
    @SerializedName("coupon_details")
    @Expose
    private CoupDet couponDetails;

    public CoupDet getCouponDetails() {
        return couponDetails;
    }

    public void setCouponDetails(CoupDet couponDetails) {
        this.couponDetails = couponDetails;
    }

}
