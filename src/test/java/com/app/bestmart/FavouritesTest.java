/*
 * Checks the drawer's favourites row in both sessions. For a guest, the tap raises a sign-in alert
 * whose positive button starts the login screen for a result, with a DeepLink extra naming
 * Favourites. For a member, the same tap starts the favourites screen directly. Favourites are
 * seeded by posting to the backend with the member's id and token. The hearts on the screen then
 * remove them, and the backend is asked again to confirm both lists are empty.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.FavouritesAcitivity;
import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.Utils.LoginPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: the favourites screen, from the drawer. */
public class FavouritesTest extends AppTest {

    @Test
    public void drawerOpensFavouritesForAMemberAndHeartsRemoveProductsAndStores() {
        newGuest();
        // Row 5 is the favourites row in both the guest and the member session.
        NavigationMenuActivity home = tapDrawerRow(5);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.log_aleart_dia_tit_txt), ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login screen is started for a result only after the alert's tap is handled, so the
        // test waits for it before reading it.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginTabActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Favourites", login.getStringExtra("DeepLink"));

        // newMember switches the session, and the token is read from the saved login prefs so the
        // seeding posts count as this member's.
        String id = newMember();
        String token = new LoginPrefManager(RuntimeEnvironment.getApplication()).getUserToken();
        post("add_fav_product", "user_id", id, "token", token, "product_id", "3");
        post("addto_favourite", "user_id", id, "token", token, "outlet_id", "2");

        // The same drawer row now starts the favourites screen directly, and the screen is built
        // from that intent so it gets the same extras.
        Intent opened = shadowOf(tapDrawerRow(5)).getNextStartedActivity();
        assertEquals(FavouritesAcitivity.class.getName(), opened.getComponent().getClassName());
        FavouritesAcitivity favourites = Robolectric.buildActivity(FavouritesAcitivity.class, opened).setup().get();
        RecyclerView products = favourites.findViewById(R.id.fav_prod_recycler_view);
        RecyclerView stores = favourites.findViewById(R.id.fav_store_recycler_view);
        waitFor(() -> products.getAdapter() != null && stores.getAdapter() != null);
        // Product 3 and outlet 2, seeded above, are the first rows of their lists.
        assertEquals("Mangoes", text(row(products, 0), R.id.fav_prod_adap_item_prod_name_txt_view));
        assertEquals("City Grocers CBD", text(row(stores, 0), R.id.my_fav_store_name));

        row(products, 0).findViewById(R.id.fav_prod_adap_item_fav_img_view).performClick();
        // The list is only known to be empty once the backend has replied, so the test waits for
        // zero items before the empty text must show.
        waitFor(() -> products.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.fav_prod_empty_txt_view).getVisibility());
        row(stores, 0).findViewById(R.id.fav_heart_image).performClick();
        waitFor(() -> stores.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.fav_store_empty_txt_view).getVisibility());

        // The server's lists agree with the screen: both are empty after the two heart taps.
        assertEquals(0, post("favourite_products", "user_id", id, "token", token).getAsJsonArray("data").size());
        assertEquals(0, post("favourite_stores", "user_id", id, "token", token).getAsJsonArray("data").size());
    }
}
