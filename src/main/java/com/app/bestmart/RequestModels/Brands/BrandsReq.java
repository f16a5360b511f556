/*
 * Envelope class: Gson reads the "response" object of a JSON body into a BrandsResp, exposed
 * through a plain getter and setter.
 */
package com.app.bestmart.RequestModels.Brands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandsReq {

    @SerializedName("response")
    @Expose
    private BrandsResp response;

    public BrandsResp getResponse() {
        return response;
    }

    public void setResponse(BrandsResp response) {
        this.response = response;
    }

}
