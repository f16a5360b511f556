/*
 * Cart summary on top of BaseResp: the minimum order amount, the subtotal, the delivery cost, the
 * total and the list of CartItem lines. Gson fills each field from its JSON key, and missing keys
 * leave fields null. The numeric fields use mixed types (Integer, Float and String).
 */
package com.app.bestmart.RequestModels.GetCart;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCartResp extends BaseResp {

    /**
     * Comparing this with subTotal needs both non-null and unboxed; for example a minimum of 500
     * against a subtotal of 420.0 gives 500 > 420.0, so the minimum is not reached.
     */
    @SerializedName("minimum_order_amount")
    @Expose
    private Integer minimumOrderAmount;
    @SerializedName("sub_total")
    @Expose
    private Float subTotal;
    /**
     * delivery_cost and total arrive as strings while sub_total is a Float, so adding them
     * together needs the strings parsed first.
     */
    @SerializedName("delivery_cost")
    @Expose
    private String deliveryCost;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("cart_items")
    @Expose
    private List<CartItem> cartItems = null;

    public Integer getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(Integer minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public Float getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Float subTotal) {
        this.subTotal = subTotal;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

}
