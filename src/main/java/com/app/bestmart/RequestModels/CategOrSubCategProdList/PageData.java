/*
 * Gson model of a page_data object: the products of one page and the last_page integer sent with
 * them.
 */
package com.app.bestmart.RequestModels.CategOrSubCategProdList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageData {

    /**
     * A boxed Integer that is null when the key is absent; unboxing it to int would then throw.
     */
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    /**
     * Null, not an empty list, if product_data is missing.
     */
    @SerializedName("product_data")
    @Expose
    private List<ProductDatum> productData = null;

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public List<ProductDatum> getProductData() {
        return productData;
    }

    public void setProductData(List<ProductDatum> productData) {
        this.productData = productData;
    }

}
