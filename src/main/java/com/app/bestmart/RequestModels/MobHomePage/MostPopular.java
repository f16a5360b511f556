/*
 * A ProductCard parameterised by ProdDetVariant, adding no members of its own.
 */
package com.app.bestmart.RequestModels.MobHomePage;

import com.app.bestmart.RequestModels.ProductCard;

public class MostPopular extends ProductCard<ProdDetVariant> {
}
