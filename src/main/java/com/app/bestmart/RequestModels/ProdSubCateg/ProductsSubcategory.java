/*
 * Maps one entry of a sub-category list: its id, name, image string and a total count, each read
 * from the snake_case key named on its field.
 */
package com.app.bestmart.RequestModels.ProdSubCateg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductsSubcategory {

    /**
     * A boxed Integer that is null when sub_category_id is missing, and auto-unboxing it into an
     * int then throws NullPointerException.
     */
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_white_image")
    @Expose
    private String categoryWhiteImage;
    /**
     * Maps the key totalcount, written as one word; a key spelled total_count would leave this
     * field null.
     */
    @SerializedName("totalcount")
    @Expose
    private Integer totalcount;

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryWhiteImage() {
        return categoryWhiteImage;
    }

    public void setCategoryWhiteImage(String categoryWhiteImage) {
        this.categoryWhiteImage = categoryWhiteImage;
    }

    public Integer getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(Integer totalcount) {
        this.totalcount = totalcount;
    }

}
