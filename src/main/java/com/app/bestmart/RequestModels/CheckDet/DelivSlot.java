/*
 * Holds one entry of the delivery_slots array: a numeric id, a day number and a time_interval_id,
 * plus the created_date text, all copied by Gson from matching keys.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DelivSlot implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("day")
        @Expose
        private Integer day;
        /**
         * Only the number is stored; the object it refers to is not looked up here, so resolving
         * it is left to the caller.
         */
        @SerializedName("time_interval_id")
        @Expose
        private Integer timeIntervalId;
        /**
         * Kept as the string sent; no date parsing happens here, so a malformed value only shows
         * up where a caller parses it.
         */
        @SerializedName("created_date")
        @Expose
        private String createdDate;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getDay() {
            return day;
        }

        public void setDay(Integer day) {
            this.day = day;
        }

        public Integer getTimeIntervalId() {
            return timeIntervalId;
        }

        public void setTimeIntervalId(Integer timeIntervalId) {
            this.timeIntervalId = timeIntervalId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

    }
