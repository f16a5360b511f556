/*
 * Tests the launcher and the welcome tour. A first SplashActivity run stores a guest id, the
 * language and a device id in preferences, then opens the tour. Once the tour is marked seen, a
 * second run opens NavigationMenuActivity and keeps the same guest id. The tour's Next button
 * walks its pages, and its last press, like Skip, opens home and finishes the tour.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.bestmart.Activities.SplashActivity;
import com.app.bestmart.Activities.WelcomeTourActivity;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.Utils.LoginPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs: the launcher, and the welcome tour it opens on a first run. */
public class StartTest extends AppTest {

    @Test
    public void firstRunStoresGuestIdAndOpensTourLaterRunOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing stored yet, the splash opens the tour and finishes itself.
        assertEquals(WelcomeTourActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginPrefManager prefs = new LoginPrefManager(RuntimeEnvironment.getApplication());
        String guestId = prefs.getStringValue("temp_user_id");
        // Until someone signs in, the guest id also serves as the user id.
        assertFalse(guestId.isEmpty());
        assertEquals(guestId, prefs.getUserId());
        assertEquals("en", prefs.getLangCode());
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("bestmart_pref", Context.MODE_PRIVATE);
        assertNotNull(stored.getString("device_id", null));
        // The device token is stored as an empty string rather than left unset.
        assertEquals("", stored.getString("device_token", null));

        // "1" is the value Skip stores, as the last test checks, so the splash reads it as a seen
        // tour.
        prefs.setStringValue("welcome_tour", "1");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NavigationMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("the guest id is kept", guestId, prefs.getStringValue("temp_user_id"));
    }

    @Test
    public void nextWalksFourPagesAndDoneOpensHome() {
        WelcomeTourActivity tour = Robolectric.buildActivity(WelcomeTourActivity.class).setup().get();
        ViewPager pager = tour.findViewById(R.id.welcome_tour_view_pager);
        TextView next = tour.findViewById(R.id.welcome_tour_next_txt_view);
        // Next moves to pages 1, 2 and 3 (counted from 0), and the fourth press opens home, so the
        // tour has four pages.
        for (int page = 1; page <= 3; page++) {
            next.performClick();
            waitFor(() -> true);
            assertEquals(page, pager.getCurrentItem());
        }
        // The tour stays open on the last page until Next is pressed again.
        assertFalse(tour.isFinishing());
        next.performClick();
        assertHomeOpened(tour);
    }

    @Test
    public void skipOpensHome() {
        WelcomeTourActivity tour = Robolectric.buildActivity(WelcomeTourActivity.class).setup().get();
        tour.findViewById(R.id.welcome_tour_skip_txt_view).performClick();
        assertHomeOpened(tour);
        assertEquals("1", new LoginPrefManager(tour).getStringValue("welcome_tour"));
    }

    /**
     * Home must be the next started activity and the tour must finish, so going back does not
     * return to it.
     */
    private static void assertHomeOpened(WelcomeTourActivity tour) {
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(NavigationMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tour.isFinishing());
    }
}
