/*
 * One banner entry as Gson reads it: a title string and an image string, kept exactly as sent.
 */
package com.app.bestmart.RequestModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerList {

    @SerializedName("banner_title")
    @Expose
    private String bannerTitle;
    /**
     * Kept as the raw JSON string; nothing here checks that it points to a loadable image.
     */
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

}
