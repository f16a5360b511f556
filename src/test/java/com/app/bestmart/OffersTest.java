/*
 * Opens the offers screen from the drawer's row 6 and checks that its grid holds one promo,
 * reading the code and expiry lines from the first row.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.OfferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job: the offers screen (the drawer's row 6). */
public class OffersTest extends AppTest {

    @Test
    public void drawerOpensOffersListingThePromoCodes() {
        newGuest();
        Intent opened = shadowOf(tapDrawerRow(6)).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), opened.getComponent().getClassName());
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class, opened).setup().get();
        RecyclerView grid = offers.findViewById(R.id.my_offer_recycler_view);
        // The adapter is set only once the offers load, so the count is read after this wait.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        View row = row(grid, 0);
        // Both texts are label and value together, e.g. "Promo Code: " followed by the code.
        assertEquals("Promo Code: SAVE10", ((TextView) row.findViewById(R.id.code_txt_view)).getText().toString());
        assertEquals("Promo expires on 2099-12-31", ((TextView) row.findViewById(R.id.exp_txt_view)).getText().toString());
    }
}
