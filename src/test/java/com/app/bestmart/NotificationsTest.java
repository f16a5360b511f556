/*
 * Checks the notifications list before and after an order is placed with cash on delivery: first
 * the empty message, then a single row naming the new order id. It reuses CheckoutTest's
 * openCheckout and proceed and GuestCheckoutTest's tab, so the order comes through the same
 * checkout path those tests walk.
 */
package com.app.bestmart;

import static com.app.bestmart.GuestCheckoutTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.CheckoutActivity;
import com.app.bestmart.Activities.NotificationsListActivity;
import com.app.bestmart.Activities.PlaceOrderActivity;
import com.app.bestmart.Fragments.Payments.CashOnDelivFrag;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job: the notifications list (My account, row 2). */
public class NotificationsTest extends AppTest {

    @Test
    public void noneShowsTheMessageAndAPlacedOrderIsListed() {
        // The checkout is opened first, so the same user views the list before any order exists.
        CheckoutActivity checkout = CheckoutTest.openCheckout();
        NotificationsListActivity screen = Robolectric.buildActivity(NotificationsListActivity.class).setup().get();
        TextView empty = screen.findViewById(R.id.notif_recy_view_empty_msg_txt_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.notifi_list_no_notifi_found_txt), empty.getText().toString());
        assertTokenNotLogged();

        // The payment screen is built from proceed's intent; its cash-on-delivery button places
        // the order, and the screen finishes, starting an activity with the order_id extra.
        PlaceOrderActivity pay = Robolectric.buildActivity(PlaceOrderActivity.class, CheckoutTest.proceed(checkout, false)).setup().get();
        tab(pay, CashOnDelivFrag.class).findViewById(R.id.frag_cash_on_deliv_pla_ord_btn).performClick();
        waitFor(pay::isFinishing);
        String orderId = shadowOf(pay).getNextStartedActivity().getStringExtra("order_id");
        // A new list screen is built so that it loads the notifications again.
        screen = Robolectric.buildActivity(NotificationsListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notif_recy_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        // The row shows the order-id label, ": " and the id.
        assertEquals(screen.getString(R.string.notifi_list_ord_id_txt) + ": " + orderId,
                ((TextView) row.findViewById(R.id.notifi_list_adapt_ord_id_txt_view)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.notif_recy_view_empty_msg_txt_view).getVisibility());
    }
}
