/*
 * Reuses the AddrList fields unchanged under its own type name.
 */
package com.app.bestmart.RequestModels.GetAddressList;

import com.app.bestmart.RequestModels.CheckDet.AddrList;

public class AddressListing extends AddrList {
}
