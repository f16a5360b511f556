/*
 * One category entry from the home page response. It holds an id, a name, two image strings and a
 * product count. Gson fills each field from the key named in its annotation and leaves it null
 * when that key is absent. The accessors only read and write the fields.
 */
package com.app.bestmart.RequestModels.MobHomePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("mobile_banner_image")
    @Expose
    private String mobileBannerImage;
    /**
     * This field and its accessors keep the JSON's snake_case name, unlike the camelCase banner
     * image field above.
     */
    @SerializedName("category_white_image")
    @Expose
    private String category_white_image;
    /**
     * Boxed count; null when product_count is missing, and unboxing null throws
     * NullPointerException, so test it before showing or comparing the count.
     */
    @SerializedName("product_count")
    @Expose
    private Integer productCount;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMobileBannerImage() {
        return mobileBannerImage;
    }

    public void setMobileBannerImage(String mobileBannerImage) {
        this.mobileBannerImage = mobileBannerImage;
    }

    public String getCategory_white_image() {
        return category_white_image;
    }

    public void setCategory_white_image(String category_white_image) {
        this.category_white_image = category_white_image;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

}
