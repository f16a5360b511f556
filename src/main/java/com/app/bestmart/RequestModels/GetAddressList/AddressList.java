/*
 * Binds the JSON "response" object to an AddressListResponse. The setter replaces the reference as
 * given, and a missing key leaves it null.
 */
package com.app.bestmart.RequestModels.GetAddressList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressList {
	
	@SerializedName("response")
	@Expose
	private AddressListResponse response;
	
	public AddressListResponse getResponse() {
		return response;
	}
	
	public void setResponse(AddressListResponse response) {
		this.response = response;
	}

}
