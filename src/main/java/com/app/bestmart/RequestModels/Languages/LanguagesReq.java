/*
 * Maps the JSON "response" object to a LanguagesRes through Gson, and the field stays null if the
 * key is missing.
 */
package com.app.bestmart.RequestModels.Languages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguagesReq {
	
	@SerializedName("response")
	@Expose
	private LanguagesRes response;
	
	public LanguagesRes getResponse() {
		return response;
	}

	public void setResponse(LanguagesRes response) {
		this.response = response;
	}
}
