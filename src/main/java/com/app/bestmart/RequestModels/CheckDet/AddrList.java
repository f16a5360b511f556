/*
 * Serializable Gson model of one saved address. It holds an integer id and six strings: block,
 * unit, street name, postal code, address and building. Being Serializable lets a whole AddrList
 * be put into an Intent extra or Bundle and read back as one object.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddrList implements Serializable {

    /**
     * A boxed Integer, null if address_id is missing.
     */
    @SerializedName("address_id")
    @Expose
    private Integer addressId;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("street_name")
    @Expose
    private String streetName;
    /**
     * A String, so leading zeros in a postal code are kept.
     */
    @SerializedName("postal_code")
    @Expose
    private String postalCode;
    /**
     * A free-text address held apart from the block, unit, street and building parts; nothing here
     * joins them.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("building")
    @Expose
    private String building;

    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

}
