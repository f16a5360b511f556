package com.app.bestmart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.app.bestmart.RequestModels.GetCart.CartItem;
import com.app.bestmart.Utils.LoginPrefManager;
import com.app.bestmart.WebService.ApiService;
import com.app.bestmart.WebService.Webdata;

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

    /** What the stand-in holds in this guest's cart, as "name x quantity" lines (asked through the app's ApiService). */
    protected static List<String> cartOf(String guestId) {
        List<String> lines = new ArrayList<>();
        try {
            for (CartItem item : Webdata.getRetrofit().create(ApiService.class).getCartListApiReq("en", guestId, "").execute().body().getResponse().getCartItems()) {
                lines.add(item.getProductName() + " x" + item.getQuantity());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return lines;
    }
}
