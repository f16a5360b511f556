/*
 * Describes one outlet as read from JSON: a numeric id, a URL index, a name, a category, a contact
 * address and three image strings. Gson binds each field to the key in its annotation, not to the
 * field name. It is Serializable, and since it holds only String and Integer fields, Java
 * serialization can write an instance as it stands.
 */
package com.app.bestmart.RequestModels.MarketPlace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Outlet implements Serializable {
	
	/**
	 * Boxed, so a missing or null "outlets_id" stays null rather than 0, and unboxing it without a
	 * check throws a NullPointerException.
	 */
	@SerializedName("outlets_id")
	@Expose
	private Integer outletsId;
	
	@SerializedName("url_index")
	@Expose
	private String urlIndex;
	
	@SerializedName("outlet_name")
	@Expose
	private String outletName;
	
	@SerializedName("listing_image")
	@Expose
	private String listingImage;
	
	@SerializedName("logo_image")
	@Expose
	private String logoImage;
	
	/**
	 * The JSON key is "outlet_category" while the field and its accessors say outlets_category,
	 * and only the annotation decides which key is read.
	 */
	@SerializedName("outlet_category")
	@Expose
	private String outlets_category;
	
	@SerializedName("contact_address")
	@Expose
	private String contact_address;

	@SerializedName("featured_image")
	@Expose
	private String featuredImage;
	
	public String getFeaturedImage() {
		return featuredImage;
	}
	public void setFeaturedImage(String featuredImage) {
		this.featuredImage = featuredImage;
	}
	public Integer getOutletsId() {
		return outletsId;
	}
	public void setOutletsId(Integer outletsId) {
		this.outletsId = outletsId;
	}
	public String getUrlIndex() {
		return urlIndex;
	}
	public void setUrlIndex(String urlIndex) {
		this.urlIndex = urlIndex;
	}
	public String getOutletName() {
		return outletName;
	}
	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}
	public String getListingImage() {
		return listingImage;
	}
	public void setListingImage(String listingImage) {
		this.listingImage = listingImage;
	}
	public String getLogoImage() {
		return logoImage;
	}
	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	public String getOutlets_category() {
		return outlets_category;
	}
	public void setOutlets_category(String outlets_category) {
		this.outlets_category = outlets_category;
	}
	public String getContact_address() {
		return contact_address;
	}
	public void setContact_address(String contact_address) {
		this.contact_address = contact_address;
	}
}
