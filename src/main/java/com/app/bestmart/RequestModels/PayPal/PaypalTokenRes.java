/*
 * Declares nothing of its own; it maps only what BaseResp maps.
 */
package com.app.bestmart.RequestModels.PayPal;

import com.app.bestmart.RequestModels.BaseResp;

public class PaypalTokenRes extends BaseResp {
}
