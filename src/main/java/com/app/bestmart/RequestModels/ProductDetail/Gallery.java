/*
 * Maps one gallery item of a product detail, holding the string under the key high; null if that
 * key is missing.
 */
package com.app.bestmart.RequestModels.ProductDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gallery {

    @SerializedName("high")
    @Expose
    private String high;

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

}
