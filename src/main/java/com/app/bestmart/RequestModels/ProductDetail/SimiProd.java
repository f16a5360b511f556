/*
 * A plain product card whose variants deserialize as Variants objects.
 */
package com.app.bestmart.RequestModels.ProductDetail;

import com.app.bestmart.RequestModels.ProductCard;

public class SimiProd extends ProductCard<Variants> {
}
