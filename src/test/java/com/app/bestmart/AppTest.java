package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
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

    /** A verified user (signed up and its OTP checked at the stand-in, not through the app); returns its user id. */
    protected static String verifiedUser(String email, String password) {
        String id = post("signup_user", "first_name", "Tess", "email", email, "password", password, "phone", "+254712345679",
                "terms_condition", "1", "login_type", "2").get("user_id").getAsString();
        post("check-otp-registration", "user_id", id, "otp", backend.store().lastOtp(id));
        return id;
    }

    /**
     * Signs a new verified member in (any cart of this test's guest goes with them): signs up,
     * verifies and signs in at the stand-in, then stores what the sign-in screen stores. Returns the user id.
     */
    protected static String newMember() {
        String guest = newGuest(), email = "member" + System.nanoTime() + "@example.com";
        String id = verifiedUser(email, "Test1234");
        LoginPrefManager prefs = new LoginPrefManager(RuntimeEnvironment.getApplication());
        prefs.setStringValue("user_id", id);
        prefs.setStringValue("user_token", post("login_user", "email", email, "password", "Test1234", "guest_id", guest).get("token").getAsString());
        prefs.setUserLoggedIn(true);
        return id;
    }

    /** Posts form fields (name, value, ...) to a stand-in path and returns what its envelope holds. */
    protected static JsonObject post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            return new JsonParser().parse(fetch(backend.baseUrl() + path, form.toString())).getAsJsonObject().getAsJsonObject("response");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds qty of a product to the stored user's cart (a guest's or a member's), as a product card does. */
    protected static void addToCart(int productId, int qty) {
        LoginPrefManager prefs = new LoginPrefManager(RuntimeEnvironment.getApplication());
        post("add_to_cart", "language", "en", "user_id", prefs.getUserId(), "token", prefs.getUserToken(),
                "product_id", "" + productId, "qty", "" + qty, "variant_id", "", "is_multi_price", "0");
    }

    /** A new member, signed in as newMember() does, with one address. Returns the user id. */
    protected static String signInNewMember() {
        String id = newMember();
        LoginPrefManager prefs = new LoginPrefManager(RuntimeEnvironment.getApplication());
        post("store_address", "user_id", id, "token", prefs.getUserToken(), "address_line1", "5", "address_line2", "2",
                "address", "Kenyatta Avenue", "postal_code", "00200", "city", "Nairobi");
        return id;
    }

    /** Opens the home screen and taps the drawer's row at this position; returns the home screen. */
    protected static NavigationMenuActivity tapDrawerRow(int position) {
        NavigationMenuActivity home = Robolectric.buildActivity(NavigationMenuActivity.class).setup().get();
        RecyclerView drawer = home.findViewById(R.id.nav_menu_recy_view);
        waitFor(() -> drawer.getAdapter() != null);
        row(drawer, position).performClick();
        return home;
    }

    /** A list's row after laying the list out tall enough for all its rows. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A product card as the stand-in sends one, and one with no discount, variant or price. */
    protected static final String CARD = "{product_id:1,product_name:'Bananas',product_discount:'17',weight:'1',unit:'kg',original_price:'120',discount_price:'100',is_multi_price:false}",
            BARE_CARD = "{product_id:9,product_name:'Pears',weight:'1',unit:'kg',original_price:'',discount_price:'',is_multi_price:true,variants:[]}";

    /** A model read from JSON as the app's client reads it. */
    protected static <T> T json(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** CARD and BARE_CARD read as this product card class. */
    protected static <T> List<T> cards(Class<T> type) {
        return List.of(json(type, CARD), json(type, BARE_CARD));
    }

    /** Binds these positions in turn into one new holder of the adapter, as a list reuses a row; returns the row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static View reused(RecyclerView.Adapter adapter, ViewGroup parent, int... positions) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        for (int position : positions) {
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** A card that showed CARD and was then bound to BARE_CARD shows Pears with no badge or prices, and a tap opens Pears. */
    protected static void assertBareCard(Activity screen, View card) {
        assertEquals("Pears", text(card, R.id.ho_pa_categ_sub_item_prod_name_txt_view));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.ho_pa_categ_sub_item_prod_off_avg_price_txt_view).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ho_pa_categ_sub_item_orig_price_txt_view).getVisibility());
        assertEquals("", text(card, R.id.ho_pa_categ_sub_item_off_price_txt_view));
        shadowOf(screen).clearNextStartedActivities();
        card.performClick();
        assertEquals("9", shadowOf(screen).getNextStartedActivity().getStringExtra("product_id"));
    }

    /** The product names a list of product cards shows, in order. */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.ho_pa_categ_sub_item_prod_name_txt_view));
        }
        return names;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fails if any log line so far holds the stored user's token. */
    protected static void assertTokenNotLogged() {
        String token = new LoginPrefManager(RuntimeEnvironment.getApplication()).getUserToken();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(token)) {
                throw new AssertionError("the token is in the log: " + item.tag);
            }
        }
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

    /** What the stand-in holds in this guest's cart, as "name x quantity" lines. */
    protected static List<String> cartOf(String guestId) {
        List<String> lines = new ArrayList<>();
        for (CartItem item : cartItems(guestId)) {
            lines.add(item.getProductName() + " x" + item.getQuantity());
        }
        return lines;
    }

    /** This guest's cart lines as the app reads them (asked through the app's ApiService). */
    protected static List<CartItem> cartItems(String guestId) {
        try {
            return Webdata.getRetrofit().create(ApiService.class).getCartListApiReq("en", guestId, "").execute().body().getResponse().getCartItems();
        } catch (IOException e) {
            throw new AssertionError(e);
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
