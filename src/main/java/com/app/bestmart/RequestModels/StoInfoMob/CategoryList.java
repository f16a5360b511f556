/*
 * Maps one category of an outlet: id, name, a URL string and the category's products, each a
 * Product card. It implements Serializable, as do the Product and Variant types nested under it,
 * so Java serialization can write the whole category with its products.
 */
package com.app.bestmart.RequestModels.StoInfoMob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryList implements Serializable {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * The field is categoryURL while the JSON key is category_url; the annotation, not the field
     * name, drives mapping.
     */
    @SerializedName("category_url")
    @Expose
    private String categoryURL;
    @SerializedName("products")
    @Expose
    private List<Product> products = null;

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

    public String getCategoryURL() {
        return categoryURL;
    }

    public void setCategoryURL(String categoryURL) {
        this.categoryURL = categoryURL;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

}
