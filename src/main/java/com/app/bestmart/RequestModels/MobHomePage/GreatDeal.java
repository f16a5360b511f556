/*
 * A ProductCard over ProdDetVariant variants that adds nothing of its own.
 */
package com.app.bestmart.RequestModels.MobHomePage;

import com.app.bestmart.RequestModels.ProductCard;

public class GreatDeal extends ProductCard<ProdDetVariant> {
}
