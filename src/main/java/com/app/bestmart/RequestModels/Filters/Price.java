/*
 * Holds one price entry as two strings from the JSON keys "price_id" and "price_label". The id is
 * not converted to a number, and a missing key leaves its field null.
 */
package com.app.bestmart.RequestModels.Filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {
	
	@SerializedName("price_id")
	@Expose
	private String priceId;
	
	@SerializedName("price_label")
	@Expose
	private String priceLabel;
	
	public String getPriceId() {
		return priceId;
	}
	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}
	public String getPriceLabel() {
		return priceLabel;
	}
	public void setPriceLabel(String priceLabel) {
		this.priceLabel = priceLabel;
	}

}
