/*
 * Wraps a JSON body whose "response" key Gson maps into a CheckOTPResp, and the field stays null
 * when that key is absent.
 */
package com.app.bestmart.RequestModels.CheckOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOTPReq {
	
	@SerializedName("response")
	@Expose
	private CheckOTPResp response;
	
	public CheckOTPResp getResponse() {
		return response;
	}
	public void setResponse(CheckOTPResp response) {
		this.response = response;
	}
}
