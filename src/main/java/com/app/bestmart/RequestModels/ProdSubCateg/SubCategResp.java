/*
 * Maps a response that adds a products_subcategories list of ProductsSubcategory entries to the
 * BaseResp fields.
 */
package com.app.bestmart.RequestModels.ProdSubCateg;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategResp extends BaseResp {

    /**
     * Null, not empty, when the products_subcategories key is absent.
     */
    @SerializedName("products_subcategories")
    @Expose
    private List<ProductsSubcategory> productsSubcategories = null;

    public List<ProductsSubcategory> getProductsSubcategories() {
        return productsSubcategories;
    }

    public void setProductsSubcategories(List<ProductsSubcategory> productsSubcategories) {
        this.productsSubcategories = productsSubcategories;
    }

}
