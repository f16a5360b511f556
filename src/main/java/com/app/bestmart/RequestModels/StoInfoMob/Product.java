/*
 * Category product card; getProduct_discount returns exactly what getProductDiscount returns.
 */
package com.app.bestmart.RequestModels.StoInfoMob;

import com.app.bestmart.RequestModels.ProductCard;

public class Product extends ProductCard<Variant> {

    public String getProduct_discount() {
        return getProductDiscount();
    }
}
