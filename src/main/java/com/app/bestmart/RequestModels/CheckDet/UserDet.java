/*
 * Serializable Gson model of a user's first name, last name, email and mobile, all stored as
 * strings.
 */
package com.app.bestmart.RequestModels.CheckDet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDet implements Serializable {

    /**
     * Each field is null when its key is missing, so code that joins the first and last name must
     * allow for either being absent.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Mobile stays a String, so a leading zero or plus sign is kept as sent.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
