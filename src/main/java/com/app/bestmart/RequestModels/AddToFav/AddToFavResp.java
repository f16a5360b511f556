/*
 * Gson model that adds an integer status to BaseResp's httpCode and message.
 */
package com.app.bestmart.RequestModels.AddToFav;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToFavResp extends BaseResp {

    /**
     * A boxed Integer, so it stays null when the JSON has no status key.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
