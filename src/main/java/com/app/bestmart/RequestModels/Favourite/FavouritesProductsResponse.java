package com.app.bestmart.RequestModels.Favourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavouritesProductsResponse {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<FavouritesProductsList> data = null;

    public Integer getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<FavouritesProductsList> getData() {
        return data;
    }

    public void setData(List<FavouritesProductsList> data) {
        this.data = data;
    }

}
