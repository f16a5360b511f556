/*
 * BaseResp plus banner_list, read as a list of BannerList entries.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannersResp extends BaseResp {

    /**
     * Starts null and stays null, not empty, when the JSON has no banner_list.
     */
    @SerializedName("banner_list")
    @Expose
    private List<BannerList> bannerList = null;

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

}
