/*
 * Gives BaseResp a separate type name, adding no fields or methods.
 */
package com.app.bestmart.RequestModels.GuestRegOTP;

import com.app.bestmart.RequestModels.BaseResp;

public class GuestOTPResp extends BaseResp {
}
