/*
 * Maps a variant by its variant_id only; being Serializable lets the product cards of this package
 * write their variants lists.
 */
package com.app.bestmart.RequestModels.StoInfoMob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Variant implements Serializable {

    @SerializedName("variant_id")
    @Expose
    private Integer variantId;

    public Integer getVariantId() {
        return variantId;
    }

    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

}
