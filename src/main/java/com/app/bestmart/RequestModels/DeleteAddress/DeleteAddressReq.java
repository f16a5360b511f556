/*
 * Binds the JSON "response" object to a DeleteAddressReqResponse through Gson. The getter and
 * setter only pass the reference, with no copy or check.
 */
package com.app.bestmart.RequestModels.DeleteAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAddressReq {
	
	@SerializedName("response")
	@Expose
	private DeleteAddressReqResponse response;
	
	public DeleteAddressReqResponse getResponse() {
		return response;
	}
	public void setResponse(DeleteAddressReqResponse response) {
		this.response = response;
	}
}
