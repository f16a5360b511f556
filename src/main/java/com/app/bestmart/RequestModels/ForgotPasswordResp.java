/*
 * Gives BaseResp a separate type name, adding no fields or methods.
 */
package com.app.bestmart.RequestModels;

public class ForgotPasswordResp extends BaseResp {
}
