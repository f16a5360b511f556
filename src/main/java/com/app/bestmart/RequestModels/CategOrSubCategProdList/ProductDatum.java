/*
 * A ProductCard bound to this package's Variant type; it adds nothing else.
 */
package com.app.bestmart.RequestModels.CategOrSubCategProdList;

import com.app.bestmart.RequestModels.ProductCard;

public class ProductDatum extends ProductCard<Variant> {
}
