/*
 * Maps a category page response: BaseResp fields plus a page_data object, null when that key is
 * absent.
 */
package com.app.bestmart.RequestModels.StaticCategPage;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticCategPageResp extends BaseResp {

    @SerializedName("page_data")
    @Expose
    private PageData pageData;

    public PageData getPageData() {
        return pageData;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

}
