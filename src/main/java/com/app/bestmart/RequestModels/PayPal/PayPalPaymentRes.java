/*
 * Adds no fields; every mapped value comes from BaseResp.
 */
package com.app.bestmart.RequestModels.PayPal;

import com.app.bestmart.RequestModels.BaseResp;

public class PayPalPaymentRes extends BaseResp {
}
