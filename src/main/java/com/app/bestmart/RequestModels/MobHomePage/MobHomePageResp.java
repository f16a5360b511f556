package com.app.bestmart.RequestModels.MobHomePage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobHomePageResp {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("great_deals")
    @Expose
    private List<ProductDetails> greatDeals = null;
    @SerializedName("most_popular")
    @Expose
    private List<ProductDetails> mostPopular = null;
    @SerializedName("new_arrivals")
    @Expose
    private List<ProductDetails> newArrivals = null;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public Integer getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ProductDetails> getGreatDeals() {
        return greatDeals;
    }

    public void setGreatDeals(List<ProductDetails> greatDeals) {
        this.greatDeals = greatDeals;
    }

    public List<ProductDetails> getMostPopular() {
        return mostPopular;
    }

    public void setMostPopular(List<ProductDetails> mostPopular) {
        this.mostPopular = mostPopular;
    }

    public List<ProductDetails> getNewArrivals() {
        return newArrivals;
    }

    public void setNewArrivals(List<ProductDetails> newArrivals) {
        this.newArrivals = newArrivals;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

}
