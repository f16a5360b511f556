/*
 * One marketplace entry in MarketPlacResp, holding a vendor name, a category text, a listing image
 * and its list of Outlet objects, all mapped by Gson. It implements Serializable, but its fields
 * include a List of Outlet. Serializing it succeeds only if the runtime list and every Outlet in
 * it are serializable too.
 */
package com.app.bestmart.RequestModels.MarketPlace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Market implements Serializable {

    @SerializedName("vendor_name")
    @Expose
    private String vendorName;
    /**
     * Unlike the other fields, this field and its accessors keep the snake_case name
     * vendor_category.
     */
    @SerializedName("vendor_category")
    @Expose
    private String vendor_category;
    @SerializedName("listing_image")
    @Expose
    private String listingImage;
    @SerializedName("outlets")
    @Expose
    private List<Outlet> outlets = null;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendor_category() {
        return vendor_category;
    }

    public void setVendor_category(String vendor_category) {
        this.vendor_category = vendor_category;
    }

    public String getListingImage() {
        return listingImage;
    }

    public void setListingImage(String listingImage) {
        this.listingImage = listingImage;
    }

    public List<Outlet> getOutlets() {
        return outlets;
    }

    public void setOutlets(List<Outlet> outlets) {
        this.outlets = outlets;
    }

}
