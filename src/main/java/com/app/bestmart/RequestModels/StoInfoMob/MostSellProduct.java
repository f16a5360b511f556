/*
 * Product card with StoInfoMob Variant variants; getProduct_discount returns the same value as
 * getProductDiscount.
 */
package com.app.bestmart.RequestModels.StoInfoMob;

import com.app.bestmart.RequestModels.ProductCard;

public class MostSellProduct extends ProductCard<Variant> {

    public String getProduct_discount() {
        return getProductDiscount();
    }
}
