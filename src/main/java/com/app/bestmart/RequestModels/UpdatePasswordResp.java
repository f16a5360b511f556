/*
 * A type of its own for the password-change reply, with only BaseResp's fields.
 */
package com.app.bestmart.RequestModels;

public class UpdatePasswordResp extends BaseResp {
}
