/*
 * Adds to BaseResp the address_list array, which Gson maps to AddressListing entries.
 */
package com.app.bestmart.RequestModels.GetAddressList;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressListResponse extends BaseResp {

    @SerializedName("address_list")
    @Expose
    private ArrayList<AddressListing> addressList = null;

    public ArrayList<AddressListing> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressListing> addressList) {
        this.addressList = addressList;
    }

}
