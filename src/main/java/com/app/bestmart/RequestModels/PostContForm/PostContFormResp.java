/*
 * Has no members of its own beyond those inherited from BaseResp.
 */
package com.app.bestmart.RequestModels.PostContForm;

import com.app.bestmart.RequestModels.BaseResp;

public class PostContFormResp extends BaseResp {
}
