/*
 * Gson model that adds two lists to BaseResp, city_list and enquiry_types, and eight strings. The
 * strings are the site name, contact address, email, telephone and four social page values. Each
 * field is filled on its own, and any key missing from the JSON leaves its field null.
 */
package com.app.bestmart.RequestModels.ContForm;

import com.app.bestmart.RequestModels.BaseResp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContFormResp extends BaseResp {

    /**
     * Both lists start null and stay null, not empty, when their key is absent, so callers must
     * check before iterating.
     */
    @SerializedName("city_list")
    @Expose
    private List<CityList> cityList = null;
    /**
     * Each entry is an EnquiryType object, read by Gson through that class's own field mapping.
     */
    @SerializedName("enquiry_types")
    @Expose
    private List<EnquiryType> enquiryTypes = null;
    @SerializedName("site_name")
    @Expose
    private String siteName;
    @SerializedName("contact_address")
    @Expose
    private String contactAddress;
    /**
     * Email, telephone and the page values are plain strings with no format check here.
     */
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Telephone is a String, so spaces, a leading plus or leading zeros survive unchanged.
     */
    @SerializedName("telephone")
    @Expose
    private String telephone;
    /**
     * The four page fields are read separately, so any one may be null while the others are set.
     */
    @SerializedName("facebook_page")
    @Expose
    private String facebookPage;
    @SerializedName("instagram_page")
    @Expose
    private String instagramPage;
    @SerializedName("twitter_page")
    @Expose
    private String twitterPage;
    @SerializedName("linkedin_page")
    @Expose
    private String linkedinPage;

    /**
     * The getters return the stored list itself, so changes made through them change this object.
     */
    public List<CityList> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityList> cityList) {
        this.cityList = cityList;
    }

    public List<EnquiryType> getEnquiryTypes() {
        return enquiryTypes;
    }

    public void setEnquiryTypes(List<EnquiryType> enquiryTypes) {
        this.enquiryTypes = enquiryTypes;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public void setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
    }

    public String getInstagramPage() {
        return instagramPage;
    }

    public void setInstagramPage(String instagramPage) {
        this.instagramPage = instagramPage;
    }

    public String getTwitterPage() {
        return twitterPage;
    }

    public void setTwitterPage(String twitterPage) {
        this.twitterPage = twitterPage;
    }

    public String getLinkedinPage() {
        return linkedinPage;
    }

    public void setLinkedinPage(String linkedinPage) {
        this.linkedinPage = linkedinPage;
    }

}
