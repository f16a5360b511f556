/*
 * Unwraps a JSON object whose response key holds a PaypalPayResp; getResponse returns null when
 * that key is absent.
 */
package com.app.bestmart.RequestModels.PaypalPay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaypalPayReq {

    @SerializedName("response")
    @Expose
    private PaypalPayResp response;

    public PaypalPayResp getResponse() {
        return response;
    }

    public void setResponse(PaypalPayResp response) {
        this.response = response;
    }

}
