/*
 * Gson maps the JSON "response" key to an AddToFavResp here; a missing key leaves the field, and
 * so getResponse, null.
 */
package com.app.bestmart.RequestModels.AddToFav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToFavProdReq {

    @SerializedName("response")
    @Expose
    private AddToFavResp response;

    public AddToFavResp getResponse() {
        return response;
    }

    public void setResponse(AddToFavResp response) {
        this.response = response;
    }

}
