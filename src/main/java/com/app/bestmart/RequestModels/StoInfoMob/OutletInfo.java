/*
 * Maps the outlet block of a store info response: identity, display strings, images, a favourite
 * flag, pickup and delivery times, coordinates and the nested category list. Every value is kept
 * as the JSON gives it, with no parsing or defaults, and any missing key leaves its field null. It
 * implements Serializable, and its CategoryList, Product and Variant children do as well, so Java
 * serialization can write the full outlet.
 */
package com.app.bestmart.RequestModels.StoInfoMob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OutletInfo implements Serializable {

    /**
     * Keyed outlets_id, with an s, while product cards use outlet_id; each name must match its own
     * payload.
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
    @SerializedName("outlet_location_name")
    @Expose
    private String outletLocationName;
    @SerializedName("outlets_contact_address")
    @Expose
    private String outletsContactAddress;
    @SerializedName("outlets_category")
    @Expose
    private String outletsCategory;
    @SerializedName("featured_image")
    @Expose
    private String featuredImage;
    @SerializedName("logo_image")
    @Expose
    private String logoImage;
    /**
     * An Integer flag whose field name is in snake_case, unlike its neighbours, which gives the
     * accessors getIs_fav_outlet and setIs_fav_outlet.
     */
    @SerializedName("is_fav_outlet")
    @Expose
    private Integer is_fav_outlet;
    /**
     * Pickup and delivery times are free strings; this class neither parses nor checks their
     * format.
     */
    @SerializedName("outlets_pickup_time")
    @Expose
    private String outletsPickupTime;
    @SerializedName("outlets_delivery_time")
    @Expose
    private String outletsDeliveryTime;
    /**
     * Coordinates arrive as Strings; Double.parseDouble turns them into numbers, throwing
     * NumberFormatException on malformed text and NullPointerException when the key was missing
     * and the field is null.
     */
    @SerializedName("outlets_latitude")
    @Expose
    private String outletsLatitude;
    @SerializedName("outlets_longitude")
    @Expose
    private String outletsLongitude;
    /**
     * Null, not an empty list, when category_list is absent; each entry carries its own products
     * list.
     */
    @SerializedName("category_list")
    @Expose
    private List<CategoryList> categoryList = null;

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

    public String getOutletLocationName() {
        return outletLocationName;
    }

    public void setOutletLocationName(String outletLocationName) {
        this.outletLocationName = outletLocationName;
    }

    public String getOutletsContactAddress() {
        return outletsContactAddress;
    }

    public void setOutletsContactAddress(String outletsContactAddress) {
        this.outletsContactAddress = outletsContactAddress;
    }

    public String getOutletsCategory() {
        return outletsCategory;
    }

    public void setOutletsCategory(String outletsCategory) {
        this.outletsCategory = outletsCategory;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public Integer getIs_fav_outlet() {
        return is_fav_outlet;
    }

    public void setIs_fav_outlet(Integer is_fav_outlet) {
        this.is_fav_outlet = is_fav_outlet;
    }

    public String getOutletsPickupTime() {
        return outletsPickupTime;
    }

    public void setOutletsPickupTime(String outletsPickupTime) {
        this.outletsPickupTime = outletsPickupTime;
    }

    public String getOutletsDeliveryTime() {
        return outletsDeliveryTime;
    }

    public void setOutletsDeliveryTime(String outletsDeliveryTime) {
        this.outletsDeliveryTime = outletsDeliveryTime;
    }

    public String getOutletsLatitude() {
        return outletsLatitude;
    }

    public void setOutletsLatitude(String outletsLatitude) {
        this.outletsLatitude = outletsLatitude;
    }

    public String getOutletsLongitude() {
        return outletsLongitude;
    }

    public void setOutletsLongitude(String outletsLongitude) {
        this.outletsLongitude = outletsLongitude;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

}
