/*
 * Carries one enquiry option as two strings read from the JSON keys "enquiry_type" and
 * "enquiry_name". Both are kept as received, with no parsing or checks, and either is null when
 * its key is absent.
 */
package com.app.bestmart.RequestModels.ContForm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnquiryType {
	
	@SerializedName("enquiry_type")
	@Expose
	private String enquiryType;
	
	@SerializedName("enquiry_name")
	@Expose
	private String enquiryName;
	
	public String getEnquiryType() {
		return enquiryType;
	}
	public void setEnquiryType(String enquiryType) {
		this.enquiryType = enquiryType;
	}
	public String getEnquiryName() {
		return enquiryName;
	}
	public void setEnquiryName(String enquiryName) {
		this.enquiryName = enquiryName;
	}

}
