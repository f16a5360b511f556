/*
 * Gson target for one large JSON object holding a status code and message, cart items, money
 * totals as strings, addresses, gateways, delivery slots with weekday and time lists, outlet and
 * delivery settings, and user details. Each field is filled only from the JSON key named in its
 * @SerializedName, so a key absent from the body leaves the field null, including each List, which
 * starts null rather than empty. The class is Serializable so a filled instance can go through
 * Java object serialization, which succeeds only if every non-null nested object is Serializable
 * too.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckDetResp implements Serializable {
    /**
     * Boxed so a missing key stays distinguishable from 0; unboxing a null here to int throws
     * NullPointerException.
     */
    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    /**
     * Gson matches keys case-sensitively, so the body must spell this key with a capital M; a
     * lower-case "message" would leave the field null.
     */
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * An absent or JSON-null key keeps this list null, so callers iterating it must check first.
     */
    @SerializedName("cart_items")
    @Expose
    private List<CartItem> cartItems = null;
    /**
     * Money values such as total, sub_total, tax, tax_amount and delivery_cost are kept as text;
     * Gson's string adapter also accepts a JSON number, storing 12.5 as "12.5", so arithmetic
     * needs parsing first.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("tax_amount")
    @Expose
    private String taxAmount;
    @SerializedName("delivery_cost")
    @Expose
    private String deliveryCost;
    @SerializedName("address_list")
    @Expose
    private List<AddrList> addressList = null;
    @SerializedName("gateway_list")
    @Expose
    private List<GatewayList> gatewayList = null;
    @SerializedName("delivery_slots")
    @Expose
    private List<DelivSlot> deliverySlots = null;
    @SerializedName("time_interval")
    @Expose
    private List<TimeInter> timeInterval = null;
    /**
     * These two string lists are read independently; nothing here ties their lengths or order to
     * each other or to deliverySlots.
     */
    @SerializedName("weekOfdays_mob")
    @Expose
    private List<String> weekOfdaysMob = null;
    @SerializedName("week_mob")
    @Expose
    private List<String> weekMob = null;
    @SerializedName("outlet_detail")
    @Expose
    private OutletDetail outletDetail;
    @SerializedName("address_type")
    @Expose
    private List<AddrType> addressType = null;
    @SerializedName("delivery_settings")
    @Expose
    private DelivSett deliverySettings;
    /**
     * The JSON key keeps the spelling "avaliable_slot_mob"; renaming the field is harmless, but
     * changing this string breaks the mapping.
     */
    @SerializedName("avaliable_slot_mob")
    @Expose
    private List<AvaliSlotMob> avaliableSlotMob = null;
    @SerializedName("user_details")
    @Expose
    private UserDet userDetails;

    public Integer getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same list instance Gson built, not a copy, so changes made through it alter this
     * object.
     */
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public void setDeliveryCost(String deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public List<AddrList> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddrList> addressList) {
        this.addressList = addressList;
    }

    public List<GatewayList> getGatewayList() {
        return gatewayList;
    }

    public void setGatewayList(List<GatewayList> gatewayList) {
        this.gatewayList = gatewayList;
    }

    public List<DelivSlot> getDeliverySlots() {
        return deliverySlots;
    }

    public void setDeliverySlots(List<DelivSlot> deliverySlots) {
        this.deliverySlots = deliverySlots;
    }

    public List<TimeInter> getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(List<TimeInter> timeInterval) {
        this.timeInterval = timeInterval;
    }

    public List<String> getWeekOfdaysMob() {
        return weekOfdaysMob;
    }

    public void setWeekOfdaysMob(List<String> weekOfdaysMob) {
        this.weekOfdaysMob = weekOfdaysMob;
    }

    public List<String> getWeekMob() {
        return weekMob;
    }

    public void setWeekMob(List<String> weekMob) {
        this.weekMob = weekMob;
    }

    public OutletDetail getOutletDetail() {
        return outletDetail;
    }

    public void setOutletDetail(OutletDetail outletDetail) {
        this.outletDetail = outletDetail;
    }

    public List<AddrType> getAddressType() {
        return addressType;
    }

    public void setAddressType(List<AddrType> addressType) {
        this.addressType = addressType;
    }

    public DelivSett getDeliverySettings() {
        return deliverySettings;
    }

    public void setDeliverySettings(DelivSett deliverySettings) {
        this.deliverySettings = deliverySettings;
    }

    public List<AvaliSlotMob> getAvaliableSlotMob() {
        return avaliableSlotMob;
    }

    /**
     * Setters replace the reference without checks, so null is accepted and later getters return
     * null.
     */
    public void setAvaliableSlotMob(List<AvaliSlotMob> avaliableSlotMob) {
        this.avaliableSlotMob = avaliableSlotMob;
    }

    public UserDet getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDet userDetails) {
        this.userDetails = userDetails;
    }

}
