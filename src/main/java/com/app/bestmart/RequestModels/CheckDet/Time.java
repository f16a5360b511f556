/*
 * Describes a slot time entry that Gson reads from the keys time_interval_id, slot_id,
 * week_mob_time and status; it is Serializable so an instance can pass through Java serialization.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Time implements Serializable {

    @SerializedName("time_interval_id")
    @Expose
    private Integer timeIntervalId;
    @SerializedName("slot_id")
    @Expose
    private Integer slotId;
    @SerializedName("week_mob_time")
    @Expose
    private String weekMobTime;
    /**
     * Stored as a boxed Integer with no meaning assigned here; a missing key leaves it null, which
     * throws NullPointerException if unboxed.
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

    public String getWeekMobTime() {
        return weekMobTime;
    }

    public void setWeekMobTime(String weekMobTime) {
        this.weekMobTime = weekMobTime;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    /**
     * Uses the same JSON key name as DelivSlot, but no link between the two classes is made here.
     */
    public Integer getTimeIntervalId() {
        return timeIntervalId;
    }

    public void setTimeIntervalId(Integer timeIntervalId) {
        this.timeIntervalId = timeIntervalId;
    }
}
