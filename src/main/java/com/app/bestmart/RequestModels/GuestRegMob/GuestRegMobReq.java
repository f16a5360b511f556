/*
 * Gson reads the JSON "response" object into a GuestRegMobResp, and the field stays null when that
 * key is not present.
 */
package com.app.bestmart.RequestModels.GuestRegMob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestRegMobReq {
	
	@SerializedName("response")
	@Expose
	private GuestRegMobResp response;

	public GuestRegMobResp getResponse() {
		return response;
	}

	public void setResponse(GuestRegMobResp response) {
		this.response = response;
	}	
}
