/*
 * One line of a cart, held in GetCartResp's cart_items list and filled by Gson from the JSON. It
 * implements Serializable, and all its fields are Integer or String, both serializable, so Java
 * serialization works without extra code. The two ids, quantity, name, image and price are read
 * and written only through plain getters and setters.
 */
package com.app.bestmart.RequestModels.GetCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartItem implements Serializable {

    /**
     * Boxed ids; a missing cart_id or cart_detail_id stays null.
     */
    @SerializedName("cart_id")
    @Expose
    private Integer cartId;
    @SerializedName("cart_detail_id")
    @Expose
    private Integer cartDetailId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    /**
     * Boxed; a missing quantity is null, and unboxing it for arithmetic would throw
     * NullPointerException.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * The price is text, so totals need it parsed first; for example Double.parseDouble("12.50")
     * gives 12.5, while non-numeric text throws NumberFormatException.
     */
    @SerializedName("discount_price")
    @Expose
    private String discountPrice;

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public Integer getCartDetailId() {
        return cartDetailId;
    }

    public void setCartDetailId(Integer cartDetailId) {
        this.cartDetailId = cartDetailId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

}
