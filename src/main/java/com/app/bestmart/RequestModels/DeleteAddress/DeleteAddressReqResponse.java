/*
 * Gives BaseResp a separate type name for this response, adding no fields or methods of its own.
 */
package com.app.bestmart.RequestModels.DeleteAddress;

import com.app.bestmart.RequestModels.BaseResp;

public class DeleteAddressReqResponse extends BaseResp {
}
