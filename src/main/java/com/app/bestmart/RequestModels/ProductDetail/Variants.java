/*
 * Adds nothing to ProdDetVariant; product detail cards use it as V.
 */
package com.app.bestmart.RequestModels.ProductDetail;

import com.app.bestmart.RequestModels.MobHomePage.ProdDetVariant;

public class Variants extends ProdDetVariant {
}
