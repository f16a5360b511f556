/*
 * Carries three filter option lists on top of BaseResp: brands, prices and discounts. Gson fills
 * each list from the JSON array with the same key, building Brand, Price and Discount elements.
 */
package com.app.bestmart.RequestModels.Filters;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FiltersResp extends BaseResp {

    @SerializedName("brands")
    @Expose
    private List<Brand> brands = null;
    @SerializedName("prices")
    @Expose
    private List<Price> prices = null;
    @SerializedName("discounts")
    @Expose
    private List<Discount> discounts = null;

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

}
