/*
 * Holds no fields of its own beyond BaseResp's httpCode and message.
 */
package com.app.bestmart.RequestModels;

public class AddressTypeResp extends BaseResp {
}
