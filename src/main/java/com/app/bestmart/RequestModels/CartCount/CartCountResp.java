/*
 * Carries the two values Gson copies from the "httpCode" and "cart_count" keys of the object under
 * "response".
 */
package com.app.bestmart.RequestModels.CartCount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartCountResp {
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("cart_count")
    @Expose
    private Integer cartCount;

    public Integer getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * Both fields are boxed Integers that stay null when their key is missing, so unboxing one to
     * int would throw NullPointerException.
     */
    public Integer getCartCount() {
        return cartCount;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

}
