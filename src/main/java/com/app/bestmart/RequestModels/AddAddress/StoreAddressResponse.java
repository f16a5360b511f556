/*
 * Maps only the httpCode and message fields inherited from BaseResp.
 */
package com.app.bestmart.RequestModels.AddAddress;

import com.app.bestmart.RequestModels.BaseResp;

public class StoreAddressResponse extends BaseResp {
}
