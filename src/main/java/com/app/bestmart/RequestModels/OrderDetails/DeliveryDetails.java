/*
 * Delivery part of an order detail response. It holds an address, a time text, a name and a slot
 * type code, all mapped by Gson. Missing keys leave their fields null.
 */
package com.app.bestmart.RequestModels.OrderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryDetails {

    /**
     * The address and time fields and their accessors keep snake_case names, while the slot type
     * uses camelCase.
     */
    @SerializedName("delivery_address")
    @Expose
    private String delivery_address;
    @SerializedName("delivery_time")
    @Expose
    private String delivery_time;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A bare integer code whose values are not defined in this class; it is boxed, so a missing
     * key means null.
     */
    @SerializedName("delivery_slot_type")
    @Expose
    private Integer deliverySlotType;

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDeliverySlotType() {
        return deliverySlotType;
    }

    public void setDeliverySlotType(Integer deliverySlotType) {
        this.deliverySlotType = deliverySlotType;
    }

}
