/*
 * Declares nothing; everything it maps comes from BaseResp.
 */
package com.app.bestmart.RequestModels.SendOTP;

import com.app.bestmart.RequestModels.BaseResp;

public class SendOTPResp extends BaseResp {
}
