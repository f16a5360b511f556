/*
 * Adds no fields, so it maps exactly what BaseResp maps.
 */
package com.app.bestmart.RequestModels.PaypalPay;

import com.app.bestmart.RequestModels.BaseResp;

public class PaypalPayResp extends BaseResp {
}
