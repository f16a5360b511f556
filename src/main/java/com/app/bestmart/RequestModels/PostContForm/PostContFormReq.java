/*
 * Unwraps JSON whose responses key, plural, holds a PostContFormResp; a body keyed response
 * instead leaves this field null.
 */
package com.app.bestmart.RequestModels.PostContForm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostContFormReq {

    @SerializedName("responses")
    @Expose
    private PostContFormResp responses;

    public PostContFormResp getResponses() {
        return responses;
    }

    public void setResponses(PostContFormResp responses) {
        this.responses = responses;
    }

}
