/*
 * A product list entry: the shared card with ProductList Variant variants.
 */
package com.app.bestmart.RequestModels.ProductList;

import com.app.bestmart.RequestModels.ProductCard;

public class ProdListDatum extends ProductCard<Variant> {
}
