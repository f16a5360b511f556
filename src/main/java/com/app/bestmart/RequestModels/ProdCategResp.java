/*
 * Adds no fields; all mapping is inherited from BaseResp.
 */
package com.app.bestmart.RequestModels;

public class ProdCategResp extends BaseResp {
}
