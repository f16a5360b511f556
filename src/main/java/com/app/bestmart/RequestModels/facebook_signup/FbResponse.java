/*
 * A type of its own for this reply, with only BaseResp's fields.
 */
package com.app.bestmart.RequestModels.facebook_signup;

import com.app.bestmart.RequestModels.BaseResp;

public class FbResponse extends BaseResp {
}
