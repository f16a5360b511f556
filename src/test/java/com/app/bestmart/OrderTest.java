/*
 * Checks the order screens under Robolectric, step by step as a user meets them. The two checkout
 * tests take a checkout from CheckoutTest to PlaceOrderActivity and place a cash order through the
 * CashOnDelivFrag tab. They then build each following screen by hand from the intent the previous
 * one recorded with shadowOf(...).getNextStartedActivity(). Screens fill their views after they
 * start, so each step polls with waitFor on a view that the loaded order fills before it asserts.
 * The other tests cover an empty history, a reused order item row and TrackDriver opened with no
 * intent.
 */
package com.app.bestmart;

import static com.app.bestmart.GuestCheckoutTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.OrderConfirmActivity;
import com.app.bestmart.Activities.OrderDetailsActivity;
import com.app.bestmart.Activities.OrderHistoryActivity;
import com.app.bestmart.Activities.OrderInvoiceActivity;
import com.app.bestmart.Activities.PlaceOrderActivity;
import com.app.bestmart.Activities.TrackDriver;
import com.app.bestmart.Adapter.OrderDetailsAdapter;
import com.app.bestmart.Fragments.Payments.CashOnDelivFrag;
import com.app.bestmart.RequestModels.OrderDetails.OrderItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs: a member's cash order with a coupon, order history, order details, reorder, invoice; and TrackDriver. */
public class OrderTest extends AppTest {

    /** As a new user: a member checks out with SAVE10, pays cash, finds the order in the history and reorders it. */
    @Test
    public void aMemberPaysWithACouponThenFindsTheOrderAndReordersIt() {
        // The true argument applies the coupon. The 510.00 sub-total plus 100.00 delivery is
        // 610.00, and taking 10% of 510 (51) off that leaves the 559.00 asserted on each screen
        // below.
        Intent toPay = CheckoutTest.proceed(CheckoutTest.openCheckout(), true);
        PlaceOrderActivity pay = Robolectric.buildActivity(PlaceOrderActivity.class, toPay).setup().get();
        assertEquals("the amount after the coupon", "KSh 559.00", text(pay, R.id.pla_ord_pay_amt_txt_view));
        tab(pay, CashOnDelivFrag.class).findViewById(R.id.frag_cash_on_deliv_pla_ord_btn).performClick();
        // Placing the order finishes the payment screen, so waiting for that makes sure the
        // OrderConfirmActivity intent has been started before it is read.
        waitFor(pay::isFinishing);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        // The confirmation loads its order after setup, and a non-empty total shows the amounts
        // are in place.
        waitFor(() -> !text(confirm, R.id.ord_conf_tot_txt_view).isEmpty());
        assertEquals("KSh 510.00", text(confirm, R.id.ord_conf_sub_tot_amt_txt_view));
        assertEquals("KSh 100.00", text(confirm, R.id.ord_conf_deliv_fee_txt_view));
        assertEquals("KSh 559.00", text(confirm, R.id.ord_conf_tot_txt_view));

        // Built without extras. The history belongs to the account that just placed its only
        // order, hence the single row asserted below.
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView orders = history.findViewById(R.id.ord_hist_recy_view);
        waitFor(() -> orders.getAdapter() != null);
        assertEquals(1, orders.getAdapter().getItemCount());
        View row = row(orders, 0);
        assertEquals("KSh 559.00", text(row, R.id.ord_hist_adapt_item_ord_amt_txt_view));
        assertEquals("Placed", text(row, R.id.ord_hist_adapt_item_ord_status_txt_view));
        // The displayed key is kept so the details screen can be checked to show this same order.
        String key = text(row, R.id.ord_hist_adpt_item_ord_id_txt_view);
        row.performClick();

        // The row click only records the intent. It is checked to target OrderDetailsActivity and
        // then used to build that screen.
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, opened).setup().get();
        waitFor(() -> !text(details, R.id.ord_det_tot_txt_view).isEmpty());
        assertEquals(key, text(details, R.id.ord_det_sto_ord_id_txt_view));
        // Two item rows, one per product in the checkout's cart.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.ord_det_prod_item_recy_view)).getAdapter().getItemCount());
        assertEquals("KSh 510.00", text(details, R.id.ord_det_sub_tot_amt_txt_view));
        assertEquals("KSh 559.00", text(details, R.id.ord_det_tot_txt_view));
        assertEquals("5, #2, Kenyatta Avenue, Nairobi, 00200", text(details, R.id.ord_det_del_addr_txt_view));
        assertEquals("Cash on delivery", text(details, R.id.ord_det_pay_meth_txt_view));
        assertEquals("Delivery to your address", text(details, R.id.ord_det_del_meth_txt_view));
        assertTokenNotLogged();
        // Placing the order emptied the cart, so the badge starts hidden. The reorder below must
        // show it again with 2, the units the order held.
        assertEquals(View.GONE, details.findViewById(R.id.cart_badge).getVisibility());

        details.findViewById(R.id.ord_det_re_ord_btn).performClick();
        waitFor(() -> details.findViewById(R.id.cart_badge).getVisibility() == View.VISIBLE);
        assertEquals("2", text(details, R.id.cart_badge));
        assertEquals("The order's items are back in your cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invoiceOpensTheOrdersInvoiceAddressInTheDocsViewer() {
        // No coupon this time, since only the order id matters here.
        Intent toPay = CheckoutTest.proceed(CheckoutTest.openCheckout(), false);
        PlaceOrderActivity pay = Robolectric.buildActivity(PlaceOrderActivity.class, toPay).setup().get();
        tab(pay, CashOnDelivFrag.class).findViewById(R.id.frag_cash_on_deliv_pla_ord_btn).performClick();
        waitFor(pay::isFinishing);
        // The confirmation intent carries the new order's id in the order_id extra, the same key
        // the details screen reads.
        String orderId = shadowOf(pay).getNextStartedActivity().getStringExtra("order_id");

        // An order_id of "0" matches no order, so this screen never loads one. Waiting for its
        // latest dialog to close marks the end of that attempt.
        OrderDetailsActivity unknown = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("order_id", "0")).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        unknown.findViewById(R.id.ord_det_invo_btn).performClick();
        // With no order loaded, the invoice button starts nothing.
        assertNull("no invoice of an order that didn't load", shadowOf(unknown).getNextStartedActivity());

        Intent open = new Intent().putExtra("order_id", orderId);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        waitFor(() -> !text(details, R.id.ord_det_tot_txt_view).isEmpty());
        details.findViewById(R.id.ord_det_invo_btn).performClick();
        Intent invoice = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        // The invoice address is the backend base URL, then invoice/ and the order id.
        assertEquals(backend.baseUrl() + "invoice/" + orderId, invoice.getStringExtra("invoice_url"));

        OrderInvoiceActivity page = Robolectric.buildActivity(OrderInvoiceActivity.class, invoice).setup().get();
        WebView web = page.findViewById(R.id.invo_web_view);
        // The WebView gets the invoice address inside the Google Docs embedded viewer URL.
        // Uri.encode percent-encodes it so its : and / stay inside the url parameter instead of
        // breaking it up.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(backend.baseUrl() + "invoice/" + orderId),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void historyWithoutOrdersSaysSo() {
        // A member with no orders, so the history must show its empty message instead of rows.
        signInNewMember();
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        waitFor(() -> history.findViewById(R.id.ord_hist_empt_msg_txt_view).getVisibility() == View.VISIBLE);
        assertEquals("You have not placed any orders yet", text(history, R.id.ord_hist_empt_msg_txt_view));
    }

    /** An order item row reused for an item without a cost shows that item's quantity and no total. */
    @Test
    public void aReusedItemRowForAnItemWithoutCostShowsItsQuantity() {
        signInNewMember();
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        // The items are built from JSON using the model's own field names, so no order needs
        // loading, and history only serves as the Context. The second item has no item_cost.
        OrderDetailsAdapter items = new OrderDetailsAdapter(history, List.of(json(OrderItem.class, "{sku:'A1',product_name:'Bananas',item_cost:'100',item_unit:2}"),
                json(OrderItem.class, "{sku:'B2',product_name:'Pears',item_unit:3}")));
        // Position 1 is bound into the row that first showed position 0, so nothing from Bananas
        // (quantity 2, cost 100) may remain. The quantity must read 3, and the price and total
        // must be cleared or hidden.
        View row = reused(items, history.findViewById(R.id.ord_hist_recy_view), 0, 1);
        assertEquals("3", text(row, R.id.ord_det_item_qut_txt_view));
        assertEquals("", text(row, R.id.ord_det_item_orig_amt_txt_view));
        assertEquals(View.GONE, row.findViewById(R.id.ord_det_item_tot_amt_txt_view).getVisibility());
    }

    /** Nothing starts it and no points are set, so its directions come back NOT_FOUND. */
    @Test
    public void trackDriverStarts() {
        TrackDriver track = Robolectric.buildActivity(TrackDriver.class).setup().get();
        // The toast shows that the directions answer has come back, and the activity must survive
        // it.
        waitFor(() -> "No Direction found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(track.isFinishing());
        // The map fragment stays attached even though no route was drawn.
        assertTrue(track.getSupportFragmentManager().findFragmentById(R.id.map) != null);
    }
}
