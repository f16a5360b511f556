/*
 * Wrapper object whose items array Gson maps to a list of OrderItem entries.
 */
package com.app.bestmart.RequestModels.OrderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderItems {

    @SerializedName("items")
    @Expose
    private List<OrderItem> items = null;

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

}
