/*
 * Binds the JSON "response" key to a GuestOTPResp. The accessors pass the same reference through
 * with no checks or copying.
 */
package com.app.bestmart.RequestModels.GuestRegOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestOTPReq {
	
	@SerializedName("response")
	@Expose
	private GuestOTPResp response;

	public GuestOTPResp getResponse() {
		return response;
	}

	public void setResponse(GuestOTPResp response) {
		this.response = response;
	}
}
