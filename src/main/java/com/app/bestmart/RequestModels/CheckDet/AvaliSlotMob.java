/*
 * Serializable Gson model of a day entry: day and week_date strings plus a list of Time items.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AvaliSlotMob implements Serializable {

    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("week_date")
    @Expose
    private String weekDate;
    /**
     * Null, not empty, when "time" is absent. Time must itself be Serializable for this object to
     * serialize.
     */
    @SerializedName("time")
    @Expose
    private List<Time> time = null;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public List<Time> getTime() {
        return time;
    }

    public void setTime(List<Time> time) {
        this.time = time;
    }

}
