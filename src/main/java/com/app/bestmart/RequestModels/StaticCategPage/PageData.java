/*
 * Maps one page of a category page: a last_page number and the product_data list of ProductDetails
 * entries.
 */
package com.app.bestmart.RequestModels.StaticCategPage;

import com.app.bestmart.RequestModels.MobHomePage.ProductDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageData {

    /**
     * Boxed and null when last_page is absent, so a paging loop that unboxes it would throw
     * NullPointerException.
     */
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    @SerializedName("product_data")
    @Expose
    private List<ProductDetails> productData = null;

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public List<ProductDetails> getProductData() {
        return productData;
    }

    public void setProductData(List<ProductDetails> productData) {
        this.productData = productData;
    }

}
