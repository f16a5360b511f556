/*
 * One item of an order, inside OrderItems. It holds a sku, an image, a name, a cost and a unit
 * count, all mapped by Gson.
 */
package com.app.bestmart.RequestModels.OrderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderItem {

    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * The cost is text while item_unit is a boxed Integer, so any arithmetic that mixes them needs
     * the string parsed and the Integer checked for null first.
     */
    @SerializedName("item_cost")
    @Expose
    private String itemCost;
    @SerializedName("item_unit")
    @Expose
    private Integer itemUnit;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getItemCost() {
        return itemCost;
    }

    public void setItemCost(String itemCost) {
        this.itemCost = itemCost;
    }

    public Integer getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(Integer itemUnit) {
        this.itemUnit = itemUnit;
    }

}
