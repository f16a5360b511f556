/*
 * Gson wrapper: the object under the JSON key "response" becomes an AddressTypeResp.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressType {

    /**
     * Null when the answer has no response key.
     */
    @SerializedName("response")
    @Expose
    private AddressTypeResp response;

    public AddressTypeResp getResponse() {
        return response;
    }

    public void setResponse(AddressTypeResp response) {
        this.response = response;
    }

}
