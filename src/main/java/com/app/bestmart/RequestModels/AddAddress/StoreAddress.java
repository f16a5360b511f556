/*
 * Gson target for a JSON body whose single "response" key holds a StoreAddressResponse; the getter
 * returns null when that key is absent.
 */
package com.app.bestmart.RequestModels.AddAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreAddress {

    @SerializedName("response")
    @Expose
    private StoreAddressResponse response;

    public StoreAddressResponse getResponse() {
        return response;
    }

    public void setResponse(StoreAddressResponse response) {
        this.response = response;
    }

}
