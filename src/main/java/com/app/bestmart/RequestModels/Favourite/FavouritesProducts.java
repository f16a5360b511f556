/*
 * Maps the JSON "response" key onto a FavouritesProductsResponse. The accessors hand back and
 * store the same reference without validation or copying.
 */
package com.app.bestmart.RequestModels.Favourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavouritesProducts {
	
	@SerializedName("response")
	@Expose
	private FavouritesProductsResponse response;
	
	public FavouritesProductsResponse getResponse() {
		return response;
	}
	public void setResponse(FavouritesProductsResponse response) {
		this.response = response;
	}
}
