/*
 * Serializable Gson model of one cart line: cart id, product name, discounted price and quantity.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartItem implements Serializable {

    @SerializedName("cart_id")
    @Expose
    private Integer cartId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * The price arrives as a String and quantity as an Integer, so any total must parse the price
     * first. For example, "2.50" with quantity 3 gives 7.50.
     */
    @SerializedName("discount_price")
    @Expose
    private String discountPrice;
    /**
     * Boxed, so it is null when quantity is missing, and unboxing that null throws.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
