/*
 * Maps the JSON "response" key to a GetCartResp. It implements Serializable, so Java serialization
 * of an instance succeeds only if the GetCartResp it holds is serializable too.
 */
package com.app.bestmart.RequestModels.GetCart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCartReq implements Serializable{
	
	@SerializedName("response")
	@Expose
	private GetCartResp response;
	
	public GetCartResp getResponse() {
		return response;
	}
	
	public void setResponse(GetCartResp response) {
		this.response = response;
	}

}
