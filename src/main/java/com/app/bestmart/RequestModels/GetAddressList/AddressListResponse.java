package com.app.bestmart.RequestModels.GetAddressList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressListResponse {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("address_list")
    @Expose
    private ArrayList<AddressListing> addressList = null;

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

    public ArrayList<AddressListing> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressListing> addressList) {
        this.addressList = addressList;
    }

}
