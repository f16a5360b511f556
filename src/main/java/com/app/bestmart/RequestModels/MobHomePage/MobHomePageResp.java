/*
 * Home page payload on top of BaseResp. It holds three product lists under great_deals,
 * most_popular and new_arrivals, plus a category list. All three product lists use ProductDetails
 * as their element type, so code written for the items of one list also works for the others. Gson
 * fills each list from its key.
 */
package com.app.bestmart.RequestModels.MobHomePage;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobHomePageResp extends BaseResp {

    /**
     * Each list defaults to null and stays null if its key is missing; an empty JSON array gives
     * an empty list instead.
     */
    @SerializedName("great_deals")
    @Expose
    private List<ProductDetails> greatDeals = null;
    @SerializedName("most_popular")
    @Expose
    private List<ProductDetails> mostPopular = null;
    @SerializedName("new_arrivals")
    @Expose
    private List<ProductDetails> newArrivals = null;
    /**
     * Category entries are separate from the product lists and follow the same null rule.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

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
