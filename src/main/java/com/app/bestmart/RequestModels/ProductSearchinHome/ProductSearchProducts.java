/*
 * Maps one search hit with only an id, a name and an icon string, lighter than the full product
 * card.
 */
package com.app.bestmart.RequestModels.ProductSearchinHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSearchProducts {

    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Keyed product_icon, not product_image as on product cards, so the two types do not read the
     * same JSON interchangeably.
     */
    @SerializedName("product_icon")
    @Expose
    private String productIcon;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

}
