/*
 * The element type of UserDetailsResp's user_data list, with only UserDet's fields.
 */
package com.app.bestmart.RequestModels;

import com.app.bestmart.RequestModels.CheckDet.UserDet;

public class UserData extends UserDet {
}
