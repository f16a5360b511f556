/*
 * Adds no fields; Gson fills only BaseResp's httpCode and message.
 */
package com.app.bestmart.RequestModels.AddToCart;

import com.app.bestmart.RequestModels.BaseResp;

public class AddToCartResp extends BaseResp {
}
