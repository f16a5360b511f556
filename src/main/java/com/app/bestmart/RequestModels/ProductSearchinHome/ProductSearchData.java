/*
 * Holds the products array of a search result; the list stays null rather than empty when the
 * products key is missing.
 */
package com.app.bestmart.RequestModels.ProductSearchinHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSearchData {

    @SerializedName("products")
    @Expose
    private List<ProductSearchProducts> products = null;

    public List<ProductSearchProducts> getProducts() {
        return products;
    }

    public void setProducts(List<ProductSearchProducts> products) {
        this.products = products;
    }

}
