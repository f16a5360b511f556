/*
 * Gson fills the single field from the JSON "response" object as a FavStoresResp, and it stays
 * null if that key is missing.
 */
package com.app.bestmart.RequestModels.FavStores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavStoresReq {
	
	@SerializedName("response")
	@Expose
	private FavStoresResp response;
	
	public FavStoresResp getResponse() {
		return response;
	}
	public void setResponse(FavStoresResp response) {
		this.response = response;
	}
}
