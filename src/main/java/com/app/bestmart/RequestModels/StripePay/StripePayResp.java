/*
 * Adds nothing; every mapped value comes from BaseResp.
 */
package com.app.bestmart.RequestModels.StripePay;

import com.app.bestmart.RequestModels.BaseResp;

public class StripePayResp extends BaseResp {
}
