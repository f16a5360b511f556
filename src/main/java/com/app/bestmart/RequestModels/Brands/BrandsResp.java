/*
 * Holds no fields of its own beyond BaseResp's httpCode and message.
 */
package com.app.bestmart.RequestModels.Brands;

import com.app.bestmart.RequestModels.BaseResp;

public class BrandsResp extends BaseResp {
}
