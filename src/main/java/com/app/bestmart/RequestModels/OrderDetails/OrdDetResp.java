/*
 * Order detail payload on top of BaseResp, built from three nested objects: OrderInfo, an
 * OrderItems wrapper whose items list holds OrderItem entries, and DeliveryDetails. Gson fills
 * each object from its key. Reaching the item list takes getOrderItems().getItems(), and either
 * step can return null.
 */
package com.app.bestmart.RequestModels.OrderDetails;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrdDetResp extends BaseResp {

    @SerializedName("order_info")
    @Expose
    private OrderInfo orderInfo;
    /**
     * Read from an object, not an array: the items sit one level deeper, inside OrderItems.
     */
    @SerializedName("order_items")
    @Expose
    private OrderItems orderItems;
    @SerializedName("delivery_details")
    @Expose
    private DeliveryDetails deliveryDetails;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderItems getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(OrderItems orderItems) {
        this.orderItems = orderItems;
    }

    public DeliveryDetails getDeliveryDetails() {
        return deliveryDetails;
    }

    public void setDeliveryDetails(DeliveryDetails deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }

}
