/*
 * Gson fills this wrapper from a JSON body's "response" object, typed as SubCategProdListResp; the
 * lower-case class name does not affect parsing.
 */
package com.app.bestmart.RequestModels.CategOrSubCategProdList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class subCategProdListReq {

    @SerializedName("response")
    @Expose
    private SubCategProdListResp response;

    public SubCategProdListResp getResponse() {
        return response;
    }

    public void setResponse(SubCategProdListResp response) {
        this.response = response;
    }

}
