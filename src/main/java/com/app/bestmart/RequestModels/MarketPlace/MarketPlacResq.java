/*
 * Binds the JSON "response" key to a MarketPlacResp. As a Serializable type, an instance
 * serializes only if the MarketPlacResp it references is serializable too.
 */
package com.app.bestmart.RequestModels.MarketPlace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketPlacResq implements Serializable{
	
	@SerializedName("response")
	@Expose
	private MarketPlacResp response;
	
	public MarketPlacResp getResponse() {
		return response;
	}
	public void setResponse(MarketPlacResp response) {
		this.response = response;
	}
}
