/*
 * Adds nothing to CheckOtpRegistrationResponse, so it reads user_id, token, image and mobile the
 * same way.
 */
package com.app.bestmart.RequestModels.fb;

import com.app.bestmart.RequestModels.signRegistration.CheckOtpRegistrationResponse;

public class FaceBookRegRespData extends CheckOtpRegistrationResponse {
}
