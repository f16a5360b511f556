/*
 * Gives SignUpResp a separate type name, adding no fields or methods.
 */
package com.app.bestmart.RequestModels.GuestRegMob;

import com.app.bestmart.RequestModels.SignUpResp;

public class GuestRegMobResp extends SignUpResp {
}
