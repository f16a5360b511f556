package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

/**
 * For tests: what Facebook's login screen hands back to the app on a successful login, made with
 * the SDK's own factory (Facebook's servers can't be reached here). It sits in the SDK's package
 * because LoginClient.Result is package-private.
 */
public class FacebookLoginResult {

    /** The result intent for the login the SDK started with loginIntent, as Facebook user facebookUserId. */
    public static Intent success(Intent loginIntent, String facebookUserId) {
        LoginClient.Request request = loginIntent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("token-" + facebookUserId, request.getApplicationId(), facebookUserId,
                request.getPermissions(), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
    }
}
