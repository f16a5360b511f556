/*
 * Holds the JSON "responses" object, plural unlike the other wrappers here, which Gson binds to a
 * ContFormResp and leaves null if missing.
 */
package com.app.bestmart.RequestModels.ContForm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContFormReq {
	
	@SerializedName("responses")
	@Expose
	private ContFormResp responses;
	
	public ContFormResp getResponses() {
		return responses;
	}
	public void setResponses(ContFormResp responses) {
		this.responses = responses;
	}
}
