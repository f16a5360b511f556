/*
 * Maps one variant of a product list card, carrying only its variant_id, a boxed Integer that is
 * null when absent.
 */
package com.app.bestmart.RequestModels.ProductList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Variant {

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
