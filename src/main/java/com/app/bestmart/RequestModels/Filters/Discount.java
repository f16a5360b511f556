/*
 * Holds one discount entry as an id and a label, both strings taken from the JSON keys
 * "discount_id" and "discount_label". The id stays text, so callers needing a number must parse it
 * themselves.
 */
package com.app.bestmart.RequestModels.Filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {
	
	@SerializedName("discount_id")
	@Expose
	private String discountId;
	
	@SerializedName("discount_label")
	@Expose
	private String discountLabel;
	
	public String getDiscountId() {
		return discountId;
	}
	public void setDiscountId(String discountId) {
		this.discountId = discountId;
	}
	public String getDiscountLabel() {
		return discountLabel;
	}
	public void setDiscountLabel(String discountLabel) {
		this.discountLabel = discountLabel;
	}
}
