/*
 * Unwraps JSON whose response key holds a SubCategResp; getResponse is null if that key is absent.
 */
package com.app.bestmart.RequestModels.ProdSubCateg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategReq {

    @SerializedName("response")
    @Expose
    private SubCategResp response;

    public SubCategResp getResponse() {
        return response;
    }

    public void setResponse(SubCategResp response) {
        this.response = response;
    }

}
