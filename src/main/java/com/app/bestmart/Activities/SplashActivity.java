package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;

import java.util.UUID;

/**
 * Launcher. Stores the values the other screens read and nothing else sets (guest id, device id,
 * an empty push token, the default language), then opens the welcome tour on a first run or home
 * afterwards, and closes itself.
 */
public class SplashActivity extends BaseNoActionBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One guest id per install; logout and guest teardown put it back into "user_id".
        if (loginPrefManager.getStringValue("temp_user_id").isEmpty()) {
            loginPrefManager.setStringValue("temp_user_id", "guest_" + UUID.randomUUID().toString().replace("-", ""));
        }
        if (!loginPrefManager.getUserLoggedIn()) {
            loginPrefManager.setStringValue("user_id", loginPrefManager.getStringValue("temp_user_id"));
        }
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        loginPrefManager.setStringValue("device_id", deviceId == null ? "" : deviceId);
        // No push service, so there is no token to send.
        loginPrefManager.setStringValue("device_token", "");
        if (loginPrefManager.getStringValue("Lang_code").isEmpty()) {
            loginPrefManager.setStringValue("Lang_code", "en");
        }

        if (loginPrefManager.getStringValue("welcome_tour").equals("1")) {
            startActivity(new Intent(this, NavigationMenuActivity.class));
        } else {
            startActivity(new Intent(this, WelcomeTourActivity.class));
        }
        finish();
    }
}
