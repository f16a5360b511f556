package com.app.bestmart.WebService;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Where the backend is. The base URL is the system property "bestmart.base_url" (loopback by
 * default), so runs and tests point the app at the backend stand-in on this machine.
 */
public class Webdata {

    public static final String BASE_URL = System.getProperty("bestmart.base_url", "http://127.0.0.1:8080/");
    public static final String faq_Url = BASE_URL + "faq";
    public static final String privacy_policy = BASE_URL + "privacy_policy";
    public static final String terms_Url = BASE_URL + "terms";

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they run on the main thread wherever Retrofit runs.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
