/*
 * A type of its own for the profile-update reply, with only BaseResp's fields.
 */
package com.app.bestmart.RequestModels;

public class UpdateProfileResp extends BaseResp {
}
