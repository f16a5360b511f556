/*
 * Drives the member checkout screen under Robolectric. openCheckout signs in a fresh member, fills
 * the cart and waits for the delivery-day list, and the helpers then act on that screen as a
 * user's taps would. Each test checks what the screen shows, the toast after a refused tap, or the
 * intent that Proceed starts. That intent's CheckOutPlaOrd extra carries the chosen address, the
 * time and the totals. chooseTime is also called from GuestCheckoutTest, so it relies only on the
 * slot row's date view and the time dialog's ids, not on which checkout list holds the rows.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.CheckoutActivity;
import com.app.bestmart.Activities.PlaceOrderActivity;
import com.app.bestmart.CustomViews.CheckDelivTime.CheckDelivTimeDialog;
import com.app.bestmart.ModelClass.CheckOutPlaOrd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: member checkout (addresses, items, totals, delivery day and time, coupon) up to the payment screen. */
public class CheckoutTest extends AppTest {

    /** A new member with Cheddar Cheese (450) and White Bread (60) in the cart, on the loaded checkout screen. */
    static CheckoutActivity openCheckout() {
        signInNewMember();
        addToCart(10, 1);
        addToCart(13, 1);
        // setup() takes the activity through create, start and resume. The wait below watches only
        // the slot list's adapter, and callers then read addresses, items and totals without
        // waiting again, so those are taken to be on screen by then.
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        RecyclerView slots = checkout.findViewById(R.id.check_deliv_slot_recy_view);
        waitFor(() -> slots.getAdapter() != null);
        return checkout;
    }

    /** The first listed day with (or without) delivery times; the stand-in has none on Sundays. */
    static View day(RecyclerView slots, boolean withTimes) {
        // Walks the rows in list order. With withTimes true it returns the first row whose date
        // does not start with "Sun"; with it false it returns the first Sunday. For example, a
        // "Sun" row with withTimes true gives true != true, which is false, so that row is
        // skipped.
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            View row = row(slots, i);
            if (text(row, R.id.check_deliv_slot_item_date_txt_view).startsWith("Sun") != withTimes) return row;
        }
        // Reached only when no row matches, such as a week with no Sunday listed when withTimes is
        // false.
        throw new AssertionError("no such day");
    }

    /** Picks a day with times and its first time in CheckDelivTimeDialog, as the user does. */
    static void chooseTime(RecyclerView slots) {
        day(slots, true).performClick();
        // The tapped day should open its time dialog, so the newest dialog is taken to be it. The
        // instanceof check fails the test if the tap showed anything else.
        Dialog times = ShadowDialog.getLatestDialog();
        assertTrue(times instanceof CheckDelivTimeDialog);
        // The first time row is picked before OK, because OK with no time picked only toasts and
        // keeps the dialog open, as the second test shows.
        row(times.findViewById(R.id.check_deliv_time_dia_time_recy_view), 0).performClick();
        times.findViewById(R.id.check_deliv_time_dia_ok_btn).performClick();
    }

    static void applyCoupon(Activity screen, int box, int apply, String code) {
        ((EditText) screen.findViewById(box)).setText(code);
        screen.findViewById(apply).performClick();
    }

    /** Chooses the first address and a time, optionally applies SAVE10, and returns the intent Proceed starts. */
    static Intent proceed(CheckoutActivity checkout, boolean coupon) {
        // The address is chosen first because Proceed checks the address before the time and would
        // toast about the address otherwise.
        row(checkout.findViewById(R.id.check_addr_recy_view), 0).performClick();
        chooseTime(checkout.findViewById(R.id.check_deliv_slot_recy_view));
        if (coupon) {
            // The code is typed in lower case, and the third test shows the applied label in upper
            // case, so the coupon lookup does not depend on case.
            applyCoupon(checkout, R.id.check_coupon_edt_txt_view, R.id.check_coupon_apply_btn, "save10");
            // Proceed is tapped only once the coupon row shows, so the discount is on screen
            // before the order is built.
            waitFor(() -> checkout.findViewById(R.id.check_coupon_tab_row_layout).getVisibility() == View.VISIBLE);
        }
        checkout.findViewById(R.id.check_procd_to_pay_btn).performClick();
        // This is null when Proceed refused and started nothing, and a caller that reads its
        // component then fails.
        return shadowOf(checkout).getNextStartedActivity();
    }

    @Test
    public void checkoutShowsAddressItemsTotalsAndDaysThenProceedOpensPayment() {
        CheckoutActivity checkout = openCheckout();
        RecyclerView addresses = checkout.findViewById(R.id.check_addr_recy_view);
        assertEquals(1, addresses.getAdapter().getItemCount());
        assertEquals("5, #2, Kenyatta Avenue, Nairobi - 00200", text(row(addresses, 0), R.id.check_addr_list_item_addr_txt_view));
        assertEquals(2, ((RecyclerView) checkout.findViewById(R.id.check_prod_list_recy_view)).getAdapter().getItemCount());
        assertEquals("KSh 510.00", text(checkout, R.id.check_sub_total_txt_view));
        assertEquals("KSh 100.00", text(checkout, R.id.check_deliv_fee_txt_view));
        // The subtotal is 450 + 60 = 510, and the 100 delivery fee makes the total 610.
        assertEquals("KSh 610.00", text(checkout, R.id.check_total_txt_view));
        // This AppTest check runs after the screen's requests have been made, so it covers them.
        assertTokenNotLogged();
        assertTrue(text(checkout, R.id.check_total_and_gst_txt_view).endsWith(" inclusive 16% GST"));
        assertEquals("a week of days", 7, ((RecyclerView) checkout.findViewById(R.id.check_deliv_slot_recy_view)).getAdapter().getItemCount());

        Intent next = proceed(checkout, false);
        // Once a time is chosen, the slot text shows the day followed by the first time slot.
        assertTrue(text(checkout, R.id.check_deliv_slot_txt_view).endsWith(" - 08:00 - 10:00"));
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order is passed as a Serializable extra under checkOutPlaOrd. Its total is the plain
        // string "610", without the currency prefix or decimals shown on screen.
        CheckOutPlaOrd order = (CheckOutPlaOrd) next.getSerializableExtra("checkOutPlaOrd");
        assertEquals("Kenyatta Avenue", order.getSelected_addr().getStreetName());
        assertEquals("08:00 - 10:00", order.getTime().getWeekMobTime());
        assertEquals("610", order.getCheckDetResp().getTotal());
    }

    @Test
    public void proceedNeedsAnAddressAndATimeAndADayWithoutTimesOffersNone() {
        CheckoutActivity checkout = openCheckout();
        View proceed = checkout.findViewById(R.id.check_procd_to_pay_btn);
        // Nothing is selected yet, so the first refusal is about the address; the time is checked
        // only once an address is chosen.
        proceed.performClick();
        assertEquals("Please select a delivery address", ShadowToast.getTextOfLatestToast());

        row(checkout.findViewById(R.id.check_addr_recy_view), 0).performClick();
        proceed.performClick();
        assertEquals("Please select a delivery time", ShadowToast.getTextOfLatestToast());

        RecyclerView slots = checkout.findViewById(R.id.check_deliv_slot_recy_view);
        // A day without times shows a toast and must not open the time dialog.
        day(slots, false).performClick();
        assertEquals("No delivery times available", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckDelivTimeDialog);

        day(slots, true).performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        // OK with no time picked toasts, keeps the dialog showing and leaves the slot text empty.
        times.findViewById(R.id.check_deliv_time_dia_ok_btn).performClick();
        assertEquals("Please select a delivery time", ShadowToast.getTextOfLatestToast());
        assertTrue(times.isShowing());
        assertEquals("", text(checkout, R.id.check_deliv_slot_txt_view));
        // None of the refused taps in this test started an activity.
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void aKnownCouponTakesItsDiscountAndAnUnknownOneIsRefused() {
        CheckoutActivity checkout = openCheckout();
        // An empty code is refused at once with a toast. The unknown code below needs the server's
        // answer, which is why that step waits.
        applyCoupon(checkout, R.id.check_coupon_edt_txt_view, R.id.check_coupon_apply_btn, "");
        assertEquals("Please enter a promo code", ShadowToast.getTextOfLatestToast());

        applyCoupon(checkout, R.id.check_coupon_edt_txt_view, R.id.check_coupon_apply_btn, "nope");
        waitFor(() -> "This promo code isn't valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, checkout.findViewById(R.id.check_coupon_tab_row_layout).getVisibility());

        applyCoupon(checkout, R.id.check_coupon_edt_txt_view, R.id.check_coupon_apply_btn, "save10");
        waitFor(() -> checkout.findViewById(R.id.check_coupon_tab_row_layout).getVisibility() == View.VISIBLE);
        // The discount of 51 is a tenth of the 510 subtotal, and 610 - 51 = 559 is left to pay.
        assertEquals("KSh 51.00", text(checkout, R.id.check_coupon_amt_txt_view));
        assertEquals("KSh 559.00", text(checkout, R.id.check_amt_to_pay_txt_view));
        assertEquals("SAVE10", text(checkout, R.id.check_coupon_appl_txt_view));

        // Removing the coupon hides the to-pay row and brings back the apply box.
        checkout.findViewById(R.id.check_coupon_remove_btn).performClick();
        assertEquals(View.GONE, checkout.findViewById(R.id.check_amt_to_pay_tab_row_layout).getVisibility());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.check_coupon_apply_layout).getVisibility());
    }
}
