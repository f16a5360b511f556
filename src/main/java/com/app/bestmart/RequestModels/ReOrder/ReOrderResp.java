/*
 * Adds no fields of its own beyond BaseResp.
 */
package com.app.bestmart.RequestModels.ReOrder;

import com.app.bestmart.RequestModels.BaseResp;

public class ReOrderResp extends BaseResp {
}
