/*
 * Gson binds the JSON "response" object to a FiltersResp here, and the field is null when the key
 * is absent.
 */
package com.app.bestmart.RequestModels.Filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FiltersReq {
	
	@SerializedName("response")
	@Expose
	private FiltersResp response;
	
	public FiltersResp getResponse() {
		return response;
	}
	public void setResponse(FiltersResp response) {
		this.response = response;
	}
}
