/*
 * Adds to BaseResp the data array, which Gson maps to a list of NotifData entries.
 */
package com.app.bestmart.RequestModels.NotifList;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotifListResp extends BaseResp {

    @SerializedName("data")
    @Expose
    private List<NotifData> data = null;

    public List<NotifData> getData() {
        return data;
    }

    public void setData(List<NotifData> data) {
        this.data = data;
    }

}
