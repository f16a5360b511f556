/*
 * Extends the shared product card with Variants as its variant type and adds the detail-page
 * extras: gallery items, a favourite flag, a cart count, a description and similar products, which
 * are themselves full cards.
 */
package com.app.bestmart.RequestModels.ProductDetail;

import com.app.bestmart.RequestModels.ProductCard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductdetailResponseData extends ProductCard<Variants> {

    @SerializedName("gallery")
    @Expose
    private List<Gallery> gallery = null;
    /**
     * Integer, not Boolean: is_fav is read as a number and is null when missing, so compare with
     * equals rather than unboxing.
     */
    @SerializedName("is_fav")
    @Expose
    private Integer isFav;
    @SerializedName("product_cart_count")
    @Expose
    private Integer productCartCount;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Each similar product is a SimiProd card with its own variants list but no similar_products
     * of its own, so nesting stops one level down.
     */
    @SerializedName("similar_products")
    @Expose
    private List<SimiProd> similarProducts = null;

    public List<Gallery> getGallery() {
        return gallery;
    }

    public void setGallery(List<Gallery> gallery) {
        this.gallery = gallery;
    }

    public Integer getIsFav() {
        return isFav;
    }

    public void setIsFav(Integer isFav) {
        this.isFav = isFav;
    }

    public Integer getProductCartCount() {
        return productCartCount;
    }

    public void setProductCartCount(Integer productCartCount) {
        this.productCartCount = productCartCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SimiProd> getSimilarProducts() {
        return similarProducts;
    }

    public void setSimilarProducts(List<SimiProd> similarProducts) {
        this.similarProducts = similarProducts;
    }

}
