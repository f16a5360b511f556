/*
 * Pairs a category's display name with its url_key, both read by Gson as plain strings from the
 * JSON keys "category_name" and "url_key".
 */
package com.app.bestmart.RequestModels.CategOrSubCategProdList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Categories {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * Kept exactly as the string sent; no encoding or checking is done here.
     */
    @SerializedName("url_key")
    @Expose
    private String urlKey;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }
}
