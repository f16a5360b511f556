/*
 * A type of its own for this reply, with only BaseResp's fields.
 */
package com.app.bestmart.RequestModels.fb;

import com.app.bestmart.RequestModels.BaseResp;

public class SocUserCredCheRes extends BaseResp {
}
