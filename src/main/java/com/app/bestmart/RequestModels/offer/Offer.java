/*
 * Gson model for the getoffers_list reply in ApiService, mapping its JSON "response" object to
 * OfferData, or null when that key is absent.
 */
package com.app.bestmart.RequestModels.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer {

@SerializedName("response")
@Expose
private OfferData response;

public OfferData getResponse() {
return response;
}

public void setResponse(OfferData response) {
this.response = response;
}

}
