/*
 * Gson model of one city: id and city_name, both strings.
 */
package com.app.bestmart.RequestModels.ContForm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityList {

    /**
     * The id is a String even if the JSON sends a number, since Gson reads a numeric value into a
     * String field as its text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
