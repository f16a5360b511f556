/*
 * Gives BaseResp a separate type name, adding no fields or methods.
 */
package com.app.bestmart.RequestModels.Languages;

import com.app.bestmart.RequestModels.BaseResp;

public class LanguagesRes extends BaseResp {
}
