/*
 * Keeps the session and settings in one private SharedPreferences store, with generic string and
 * boolean accessors and fixed-key shortcuts built on them. A missing key reads as "" or false.
 * getPasswordHash mixes in whatever user id is stored at call time, so a later check matches only
 * under the same id. The two formatters use no stored state.
 */
package com.app.bestmart.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The signed-in user, the guest id and the app's settings, kept in SharedPreferences.
 */
public class LoginPrefManager {

    private static final String PREF_NAME = "bestmart_pref";
    private final SharedPreferences pref;

    public LoginPrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setStringValue(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        pref.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        return pref.getString(key, "");
    }

    public void setBooleanValue(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return pref.getBoolean(key, false);
    }

    public void setUserLoggedIn(boolean loggedIn) {
        setBooleanValue("user_logged_in", loggedIn);
    }

    public boolean getUserLoggedIn() {
        return getBooleanValue("user_logged_in");
    }

    public String getUserId() {
        return getStringValue("user_id");
    }

    public String getUserToken() {
        return getStringValue("user_token");
    }

    public String getLangCode() {
        return getStringValue("Lang_code");
    }

    public void setPhoneNumber(String key, String value) {
        // Writes under the caller's key; getPhoneNumber reads back only what was stored under
        // "phn_number".
        setStringValue(key, value);
    }

    public String getPhoneNumber() {
        return getStringValue("phn_number");
    }

    /** What "login_password" keeps in place of the password: a SHA-256 of the stored user id and the password, in hex. */
    public String getPasswordHash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // Example: user id "42" and password "pw" hash the UTF-8 bytes of "42:pw".
            for (byte b : MessageDigest.getInstance("SHA-256").digest((getUserId() + ":" + password).getBytes(StandardCharsets.UTF_8))) {
                // For a byte, %02x prints the unsigned value padded to two digits, so the 32
                // digest bytes give 64 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two decimals with English digits, whatever the device's locale. */
    public String GetEngDecimalFormatValues(float value) {
        // Example: 3.5f gives "3.50", with a dot even where the device's locale uses a comma.
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
    }

    public String getFormatCurrencyValue(String value) {
        return "KSh " + value;
    }
}
