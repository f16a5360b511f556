/*
 * Gson model of the user-details reply: BaseResp's fields plus user_data, an array read as
 * UserData entries.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetailsResp extends BaseResp {

    /**
     * Null, not an empty list, when user_data is missing, so callers must check before iterating.
     */
    @SerializedName("user_data")
    @Expose
    private List<UserData> userData = null;

    public List<UserData> getUserData() {
        return userData;
    }

    public void setUserData(List<UserData> userData) {
        this.userData = userData;
    }

}
