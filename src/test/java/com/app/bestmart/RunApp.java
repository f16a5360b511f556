/*
 * Runs the app from its launcher as a JUnit test and prints what it reaches instead of asserting.
 * It builds each screen by hand from the intent the previous one started. First comes
 * SplashActivity, then the screen it opens, where Skip is pressed, then the screen Skip opens. It
 * then idles the main looper for a while so that screen can load, and prints the home banner URLs
 * and the names in four home lists.
 */
package com.app.bestmart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.SplashActivity;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, from its launcher against the backend named by
 * -Dbestmart.base_url, follows it to the home screen and prints what that shows (README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws InterruptedException {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records started activities instead of launching them, so each next screen is
        // built from the recorded intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        System.out.println("SplashActivity opened " + next.getComponent().getShortClassName());
        screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Relies on the splash having opened the welcome tour, which holds the Skip view.
        screen.findViewById(R.id.welcome_tour_skip_txt_view).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        System.out.println("Skip opened " + next.getComponent().getShortClassName());
        screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // 100 rounds of 50 ms give work off the main thread about five seconds to post back. Each
        // idle runs whatever has been posted to the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        SliderLayout banners = screen.findViewById(R.id.home_page_banner_slider_layout);
        StringBuilder slides = new StringBuilder("Banners:");
        // Three reads with moves in between show up to three slides, repeating one if there are
        // fewer.
        for (int i = 0; i < 3; i++) {
            slides.append(" | ").append(banners.getCurrentSlider().getUrl());
            banners.moveNextPosition(false);
        }
        System.out.println(slides);
        print(screen, "Great deals", R.id.home_page_great_detals_recy_view, R.id.ho_pa_categ_sub_item_prod_name_txt_view);
        print(screen, "Most popular", R.id.home_page_most_popular_recy_view, R.id.ho_pa_categ_sub_item_prod_name_txt_view);
        print(screen, "New arrivals", R.id.home_page_new_arrivals_recy_view, R.id.ho_pa_categ_sub_item_prod_name_txt_view);
        print(screen, "Categories", R.id.home_page_categ_recy_view, R.id.home_page_categ_adap_prod_item_name_txt_view);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity home, String title, int listId, int nameId) {
        RecyclerView list = home.findViewById(listId);
        StringBuilder names = new StringBuilder(title + ":");
        // A list whose adapter is still null prints only its title.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Holders are created and bound straight from the adapter rather than read from
            // laid-out children, so every item is printed, including ones that would be off
            // screen.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            names.append(" | ").append(((TextView) row.itemView.findViewById(nameId)).getText());
        }
        System.out.println(names);
    }
}
