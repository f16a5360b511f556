/*
 * A ProductCard over ProdDetVariant variants; it adds nothing and is the element type of every
 * product list in MobHomePageResp.
 */
package com.app.bestmart.RequestModels.MobHomePage;

import com.app.bestmart.RequestModels.ProductCard;

public class ProductDetails extends ProductCard<ProdDetVariant> {
}
