/*
 * Unwraps JSON whose response key holds a StripePayResp; the field is null if that key is missing.
 */
package com.app.bestmart.RequestModels.StripePay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StripePayReq {

    @SerializedName("response")
    @Expose
    private StripePayResp response;

    public StripePayResp getResponse() {
        return response;
    }

    public void setResponse(StripePayResp response) {
        this.response = response;
    }

}
