package com.app.bestmart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import com.app.bestmart.Utils.LoginPrefManager;

import backendstub.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once in this JVM on a
 * free loopback port before the first screen reads Webdata's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("bestmart.base_url", backend.baseUrl());
        }
    }

    /** Signs nobody in and gives this test a guest id of its own, as SplashActivity would. */
    protected static String newGuest() {
        String guestId = "guest-" + System.nanoTime();
        LoginPrefManager prefs = new LoginPrefManager(RuntimeEnvironment.getApplication());
        prefs.setStringValue("temp_user_id", guestId);
        prefs.setStringValue("user_id", guestId);
        prefs.setStringValue("Lang_code", "en");
        return guestId;
    }

    /** Lets the main looper run Retrofit's callbacks until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A verified member (signed up and its OTP checked at the stand-in, not through the app); returns its user id. */
    protected static String newMember(String email, String password) {
        String id = post("signup_user", "first_name", "Tess", "email", email, "password", password, "phone", "+254712345679",
                "terms_condition", "1", "login_type", "2").get("user_id").getAsString();
        post("check-otp-registration", "user_id", id, "otp", backend.store().lastOtp(id));
        return id;
    }

    /** Posts a form to the stand-in and returns the "response" of its answer. */
    protected static JsonObject post(String path, String... fields) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            return new Gson().fromJson(fetch(backend.baseUrl() + path, form.toString()), JsonObject.class).getAsJsonObject("response");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The body the stand-in serves at url (a POST of form when form isn't null). */
    protected static String fetch(String url, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
