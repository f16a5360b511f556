package com.app.bestmart.RequestModels.ProdSubCateg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategResp {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("products_subcategories")
    @Expose
    private List<ProductsSubcategory> productsSubcategories = null;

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

    public List<ProductsSubcategory> getProductsSubcategories() {
        return productsSubcategories;
    }

    public void setProductsSubcategories(List<ProductsSubcategory> productsSubcategories) {
        this.productsSubcategories = productsSubcategories;
    }

}
