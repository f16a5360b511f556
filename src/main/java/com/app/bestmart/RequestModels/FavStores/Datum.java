/*
 * Holds one entry of the data list in FavStoresResp. Gson fills each field from the JSON key named
 * in its SerializedName annotation. Keys missing from the JSON leave their fields null, so any
 * getter here can return null. The outlet id, name, image and category ids are read and written
 * only through plain getters and setters, with no checks.
 */
package com.app.bestmart.RequestModels.FavStores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Boxed Integer, so a missing outlets_id stays null; unboxing it to int would then throw
     * NullPointerException.
     */
    @SerializedName("outlets_id")
    @Expose
    private Integer outletsId;
    @SerializedName("outlet_name")
    @Expose
    private String outletName;
    @SerializedName("featured_image")
    @Expose
    private String featuredImage;
    /**
     * Kept as one String rather than a list, so splitting it into separate ids is up to the
     * caller.
     */
    @SerializedName("category_ids")
    @Expose
    private String categoryIds;

    public Integer getOutletsId() {
        return outletsId;
    }

    public void setOutletsId(Integer outletsId) {
        this.outletsId = outletsId;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

}
