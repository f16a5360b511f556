/*
 * Tests the payment screen reached from a new member's checkout. It covers the tabs the screen
 * offers, the card step's hand-over to StripeActivity, and the M-Pesa dialog's number check with
 * its unpaid and paid answers. openPayment stores the checkout's user id in the static userId, and
 * cartUnits uses it to ask the backend how many units the cart still holds, so openPayment has to
 * run first in each test. The M-Pesa flag is set to paid around a single click and reset in a
 * finally block, so later tests get the unpaid answer again.
 */
package com.app.bestmart;

import static com.app.bestmart.GuestCheckoutTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.app.bestmart.Activities.OrderConfirmActivity;
import com.app.bestmart.Activities.PlaceOrderActivity;
import com.app.bestmart.Activities.StripeActivity;
import com.app.bestmart.CustomViews.OTPDailog.MpesaDialog;
import com.app.bestmart.Fragments.Payments.CreditCartFrag;
import com.app.bestmart.Fragments.Payments.Mpesafragment;
import com.app.bestmart.Utils.LoginPrefManager;
import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: the payment screen, M-Pesa (a billing stand-in that answers unpaid) and the card step's hand-over to StripeActivity. */
public class PaymentTest extends AppTest {

    /**
     * Shared state: openPayment sets it and cartUnits reads it, and it keeps the value from the
     * last test that opened a payment.
     */
    private static String userId;

    /** A new member's checkout (Cheddar Cheese and White Bread, 610 with delivery, 559 with the coupon) on the payment screen. */
    private static PlaceOrderActivity openPayment(boolean coupon) {
        Intent intent = CheckoutTest.proceed(CheckoutTest.openCheckout(), coupon);
        // Read after proceed, so it names the user whose cart the checkout used.
        userId = new LoginPrefManager(RuntimeEnvironment.getApplication()).getUserId();
        return Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
    }

    /**
     * Queries the cart_count path. A result of 2 means the cart is untouched, and 0 means an order
     * took its items.
     */
    private static int cartUnits() { return post("cart_count", "user_id", userId).get("cart_count").getAsInt(); }

    @Test
    public void paymentOffersOnlyMpesaAndCashAndTheCardStepHandsTheCheckoutToStripe() {
        PlaceOrderActivity pay = openPayment(false);
        // No coupon here: 510.00 of goods plus 100.00 delivery.
        assertEquals("KSh 610.00", text(pay, R.id.pla_ord_pay_amt_txt_view));
        TabLayout tabs = pay.findViewById(R.id.pla_ord_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("M-Pesa", tabs.getTabAt(0).getText().toString());
        assertEquals(pay.getString(R.string.cash_on_delivery_txt), tabs.getTabAt(1).getText().toString());

        // no tab shows the card step, so it is built here as PlaceOrderActivity builds it
        CreditCartFrag card = new CreditCartFrag();
        Bundle args = new Bundle();
        // Hands over the same serialized checkout the screen received, the way PlaceOrderActivity
        // does.
        args.putSerializable("checkOutPlaOrd", pay.getIntent().getSerializableExtra("checkOutPlaOrd"));
        card.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists for the click below.
        pay.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        card.getView().findViewById(R.id.frag_credit_cart_pla_ord_btn).performClick();
        Intent stripe = shadowOf(pay).getNextStartedActivity();
        assertEquals(StripeActivity.class.getName(), stripe.getComponent().getClassName());
        // assertSame checks that the fragment passes on the very object from its arguments rather
        // than a copy or a rebuilt checkout.
        assertSame(args.getSerializable("checkOutPlaOrd"), stripe.getSerializableExtra("checkOutPlaOrd"));
    }

    @Test
    public void mpesaRefusesABadNumberAndAnUnpaidAnswerMakesNoOrder() {
        PlaceOrderActivity pay = openPayment(true);
        // This tab's place order button opens the MpesaDialog rather than placing the order.
        tab(pay, Mpesafragment.class).findViewById(R.id.frag_cash_on_deliv_pla_ord_btn).performClick();
        Dialog mpesa = ShadowDialog.getLatestDialog();
        assertTrue(mpesa instanceof MpesaDialog);
        ((CountryCodePicker) mpesa.findViewById(R.id.ccpdial)).setCountryForNameCode("KE");
        EditText number = mpesa.findViewById(R.id.mobile_edt_txt);
        // Four digits is too short, so the dialog refuses the number with err_msg_prof_mob and
        // sends nothing.
        number.setText("7123");
        mpesa.findViewById(R.id.guest_dial_verif_btn).performClick();
        assertEquals(pay.getString(R.string.err_msg_prof_mob), ShadowToast.getTextOfLatestToast());

        number.setText("712345678");
        mpesa.findViewById(R.id.guest_dial_verif_btn).performClick();
        // The unpaid answer's message appears as a toast, so the test waits for that exact text.
        waitFor(() -> "No M-Pesa payment was received, so no order was placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cartUnits());
        // The dialog stays open, so the same button can be clicked again below.
        assertTrue(mpesa.isShowing());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Paid only for this click. The finally block resets the flag even if waitFor fails.
        backend.setMpesaPaid(true);
        try {
            mpesa.findViewById(R.id.guest_dial_verif_btn).performClick();
            waitFor(pay::isFinishing);
        } finally {
            backend.setMpesaPaid(false);
        }
        Intent confirmed = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirmed.getComponent().getClassName());
        assertEquals("mpesa", confirmed.getStringExtra("title"));
        // The paid order took both units out of the cart.
        assertEquals(0, cartUnits());
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, confirmed).setup().get();
        waitFor(() -> "M-Pesa".equals(text(confirm, R.id.ord_conf_pay_meth_txt_view)));
        // The coupon from openPayment(true) applies: 610.00 less 10% of 510.00 gives 559.00.
        assertEquals("the amount after the coupon", "KSh 559.00", text(confirm, R.id.ord_conf_tot_txt_view));
    }
}
