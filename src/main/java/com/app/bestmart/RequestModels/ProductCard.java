/*
 * Maps the product fields that many JSON payloads share, each read from the snake_case key on its
 * field, while leaving the variant element type to the subclass. Subclasses such as ProdListDatum
 * fix V in their extends clause, so Gson can resolve the concrete variant type through the generic
 * superclass and build real variant objects; deserializing into a raw ProductCard would give
 * generic map objects in variants instead. Every field is boxed or a reference and stays null when
 * its key is missing.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The product card that every product list and the product page share; V is the variant class of
 * the list's own package.
 */
public class ProductCard<V> implements Serializable {


    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("vendor_id")
    @Expose
    private Integer vendorId;
    @SerializedName("outlet_id")
    @Expose
    private Integer outletId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("product_discount")
    @Expose
    private String productDiscount;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Both prices stay Strings exactly as the JSON gives them, so callers must parse before
     * comparing or adding, and parsing non-numeric text throws NumberFormatException.
     */
    @SerializedName("original_price")
    @Expose
    private String originalPrice;
    @SerializedName("discount_price")
    @Expose
    private String discountPrice;
    /**
     * Boolean, not boolean: a missing is_multi_price leaves null, and testing it in an if then
     * throws NullPointerException on unboxing.
     */
    @SerializedName("is_multi_price")
    @Expose
    private Boolean isMultiPrice;
    /**
     * Java serialization of a card writes this list too, so its elements must be Serializable for
     * writeObject to succeed.
     */
    @SerializedName("variants")
    @Expose
    private List<V> variants = null;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Boolean getIsMultiPrice() {
        return isMultiPrice;
    }

    public void setIsMultiPrice(Boolean isMultiPrice) {
        this.isMultiPrice = isMultiPrice;
    }

    public List<V> getVariants() {
        return variants;
    }

    public void setVariants(List<V> variants) {
        this.variants = variants;
    }

}
