/*
 * A ProductCard over ProdDetVariant variants, used as the element type of
 * FavouritesProductsResponse.
 */
package com.app.bestmart.RequestModels.Favourite;

import com.app.bestmart.RequestModels.MobHomePage.ProdDetVariant;
import com.app.bestmart.RequestModels.ProductCard;

public class FavouritesProductsList extends ProductCard<ProdDetVariant> {

    /**
     * Returns the inherited getProductDiscount value unchanged under a snake_case name.
     */
    public String getProduct_discount() {
        return getProductDiscount();
    }
}
