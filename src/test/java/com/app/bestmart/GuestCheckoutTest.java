/*
 * Walks a guest through registration and checkout. fillForm writes a complete form, submit waits
 * for the OTP dialog, verify types a code and taps Verify, and open checks an intent's target
 * before building that activity from it. Codes are read per guest id from the backend store with
 * lastOtp. This lets a test type the current code or a stale one, or check that no code was made.
 * A correct code saves the new user in LoginPrefManager, finishes the registration screen and
 * starts guest checkout. The last test goes on from there to pay cash and checks the confirmed
 * order.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.GuestCheckoutActivity;
import com.app.bestmart.Activities.GuestRegActivity;
import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.Activities.MyCartActivity;
import com.app.bestmart.Activities.OrderConfirmActivity;
import com.app.bestmart.Activities.PlaceOrderActivity;
import com.app.bestmart.CustomViews.OTPDailog.GuestRegOTPDialog;
import com.app.bestmart.Fragments.Payments.CashOnDelivFrag;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.Utils.LoginPrefManager;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: guest registration by OTP, guest checkout, and paying cash on delivery up to the confirmed order. */
public class GuestCheckoutTest extends AppTest {

    private static final String EMAIL = "gita@example.com";

    /** Fills the form as a Kenyan guest would (building left out: it is optional). */
    private static void fillForm(GuestRegActivity reg) {
        type(reg, R.id.guest_reg_first_name_edt_txt, "Gita");
        type(reg, R.id.guest_reg_last_name_edt_txt, "Guest");
        type(reg, R.id.guest_reg_email_edt_txt, EMAIL);
        ((CountryCodePicker) reg.findViewById(R.id.ccpguest)).setCountryForNameCode("KE");
        type(reg, R.id.guest_reg_mobile_edt_txt, "712345678");
        type(reg, R.id.guest_reg_block_edt_txt, "7");
        type(reg, R.id.guest_reg_unit_edt_txt, "1");
        type(reg, R.id.guest_reg_street_name_edt_txt, "Moi Avenue");
        type(reg, R.id.guest_reg_postal_code_edt_txt, "00100");
    }

    /** Submits the form and returns the OTP dialog that opens once otp_guest_mob has answered. */
    private static Dialog submit(GuestRegActivity reg) {
        reg.findViewById(R.id.guest_reg_submit_btn).performClick();
        // The OTP dialog appears only after the request is answered, so the latest dialog is
        // polled until it is the OTP one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GuestRegOTPDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void verify(Dialog otp, String code) {
        ((EditText) otp.findViewById(R.id.guest_dial_otp_edt_txt_view)).setText(code);
        otp.findViewById(R.id.guest_dial_verif_btn).performClick();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // This fails with a class-name mismatch if something else was started; a null intent fails
        // on getComponent instead.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void registrationRefusesAnIncompleteFormAndAsksForNoOtp() {
        String guest = newGuest();
        GuestRegActivity reg = Robolectric.buildActivity(GuestRegActivity.class).setup().get();
        fillForm(reg);
        // Each row holds a field id, a bad value, the good value to restore and the expected error
        // string. Restoring after each check keeps only one field bad at a time, and the row order
        // means every earlier field is valid when a later one is tested.
        Object[][] faults = {
                {R.id.guest_reg_first_name_edt_txt, " ", "Gita", R.string.err_msg_prof_fname},
                {R.id.guest_reg_last_name_edt_txt, "", "Guest", R.string.err_msg_prof_lname},
                {R.id.guest_reg_email_edt_txt, "gita@", EMAIL, R.string.err_msg_prof_email},
                {R.id.guest_reg_mobile_edt_txt, "12", "712345678", R.string.err_msg_phn_no},
                {R.id.guest_reg_street_name_edt_txt, "", "Moi Avenue", R.string.err_msg_street_name},
                {R.id.guest_reg_postal_code_edt_txt, "", "00100", R.string.err_msg_postal_code},
                {R.id.guest_reg_postal_code_edt_txt, "12345678901234567", "00100", R.string.err_msg_postal_code_length}};
        // For example, the last row sets a 17-digit postal code, taps Submit, expects the length
        // error rather than the empty one, then puts 00100 back.
        for (Object[] f : faults) {
            EditText field = reg.findViewById((Integer) f[0]);
            field.setText((String) f[1]);
            reg.findViewById(R.id.guest_reg_submit_btn).performClick();
            waitFor(() -> true);
            // String.valueOf turns a missing error into "null", so a field that passed fails the
            // assertEquals instead of throwing.
            assertEquals(reg.getString((Integer) f[3]), String.valueOf(field.getError()));
            field.setText((String) f[2]);
        }
        String member = "member" + System.nanoTime() + "@example.com";
        // A verified account already uses this email, so Submit is refused with a sign-in toast
        // before any OTP is requested for the guest.
        verifiedUser(member, "Test1234");
        type(reg, R.id.guest_reg_email_edt_txt, member);
        reg.findViewById(R.id.guest_reg_submit_btn).performClick();
        waitFor(() -> "This email is registered: please sign in".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("no OTP was asked for", backend.store().lastOtp(guest));
        assertFalse(ShadowDialog.getLatestDialog() instanceof GuestRegOTPDialog);
    }

    @Test
    public void theEmailedOtpRegistersTheGuestWhoseCartIsCheckedOut() {
        String guest = newGuest();
        addToCart(1, 2);    // Bananas, 100
        addToCart(13, 1);   // White Bread, 60
        GuestRegActivity reg = Robolectric.buildActivity(GuestRegActivity.class).setup().get();
        fillForm(reg);
        type(reg, R.id.guest_reg_email_edt_txt, EMAIL + " ");   // as a keyboard's suggestion leaves it
        // The trailing space is not kept: the resend toast and the checkout screen both show the
        // email without it.
        Dialog otp = submit(reg);
        String first = backend.store().lastOtp(guest);

        // Resend makes a new code. The first code is kept so the test can show it is no longer
        // accepted.
        otp.findViewById(R.id.guest_dial_re_send_btn).performClick();
        waitFor(() -> ("We sent a code to " + EMAIL).equals(ShadowToast.getTextOfLatestToast()));
        String code = backend.store().lastOtp(guest);
        assertFalse("the resend sent a new code", code.equals(first));

        // A blank entry is refused with a prompt. The stale code is refused by the server, and the
        // dialog stays open.
        verify(otp, "  ");
        assertEquals("Please enter your OTP", ShadowToast.getTextOfLatestToast());
        verify(otp, first);
        waitFor(() -> "The code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(otp.isShowing());

        verify(otp, code);
        // A correct code finishes the registration screen. The prefs then mark a guest user whose
        // id differs from the one before registration and whose phone includes the country code.
        waitFor(reg::isFinishing);
        LoginPrefManager prefs = new LoginPrefManager(reg);
        assertTrue(prefs.getBooleanValue("guest_user"));
        assertFalse(prefs.getUserId().equals(guest));
        assertEquals("+254712345678", prefs.getPhoneNumber());

        GuestCheckoutActivity checkout = open(shadowOf(reg).getNextStartedActivity(), GuestCheckoutActivity.class);
        waitFor(() -> !text(checkout, R.id.guest_check_total_txt_view).isEmpty());
        // The address reads block, then "#" and the unit, then the street and the postal code.
        assertEquals("7, #1, Moi Avenue, 00100", text(checkout, R.id.guest_check_sipp_addr_txt_view));
        assertEquals("Gita Guest", text(checkout, R.id.guest_check_full_name_txt_view));
        assertEquals(EMAIL, text(checkout, R.id.guest_check_email_txt_view));
        assertEquals("+254712345678", text(checkout, R.id.guest_check_phone_txt_view));
        assertEquals("the guest's cart", 2, ((RecyclerView) checkout.findViewById(R.id.guest_check_prod_list_recy_view)).getAdapter().getItemCount());
        // The subtotal is 2 x 100 + 60 = 260, and the 100 delivery fee makes the total 360.
        assertEquals("KSh 260.00", text(checkout, R.id.guest_check_sub_total_txt_view));
        assertEquals("KSh 360.00", text(checkout, R.id.guest_check_total_txt_view));

        // With no time chosen, Proceed toasts and starts nothing.
        checkout.findViewById(R.id.guest_check_procd_to_pay_btn).performClick();
        assertEquals("Please select a delivery time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    /** As a new user: a guest adds two products on the home screen, registers, pays cash and sees the order. */
    @Test
    public void aGuestAddsTwoProductsRegistersAndPaysCashOnDelivery() {
        // The guest id is kept so the test can show the session returns to it after the order.
        String guest = newGuest();
        NavigationMenuActivity home = Robolectric.buildActivity(NavigationMenuActivity.class).setup().get();
        RecyclerView deals = home.findViewById(R.id.home_page_great_detals_recy_view);
        waitFor(() -> deals.getAdapter() != null);
        // Taps add-to-cart on the first two great-deal cards. units is a fresh copy of i + 1 that
        // the lambda can use, and the badge must reach 1 and then 2 before the next tap.
        for (int i = 0; i < 2; i++) {
            row(deals, i).findViewById(R.id.ho_pa_categ_sub_item_add_to_cart_prod_btn).performClick();
            int units = i + 1;
            waitFor(() -> ("" + units).equals(text(home, R.id.cart_badge)));
        }

        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class).setup().get();
        waitFor(() -> !text(cart, R.id.my_cart_total_amt_txt_view).isEmpty());
        // Total and subtotal are read from the cart and compared later with the payment and
        // confirmation screens.
        String total = text(cart, R.id.my_cart_total_amt_txt_view), sub = text(cart, R.id.my_cart_sub_total_txt_view);
        cart.findViewById(R.id.my_cart_check_out_layout_view).performClick();
        // A guest's checkout tap starts the login screen for a result. Its guest-checkout button
        // appears only once its fragment has a view, hence the wait.
        LoginTabActivity login = open(shadowOf(cart).getNextStartedActivityForResult().intent, LoginTabActivity.class);
        waitFor(() -> login.findViewById(R.id.singn_in_frag_guest_checkout_btn) != null);
        login.findViewById(R.id.singn_in_frag_guest_checkout_btn).performClick();

        GuestRegActivity reg = open(shadowOf(login).getNextStartedActivity(), GuestRegActivity.class);
        fillForm(reg);
        // With block and unit blank, the confirmed address starts at the street.
        type(reg, R.id.guest_reg_block_edt_txt, "");   // block and unit are optional
        type(reg, R.id.guest_reg_unit_edt_txt, "");
        // The correct code is read straight from the store for this guest.
        verify(submit(reg), backend.store().lastOtp(guest));
        waitFor(reg::isFinishing);
        // The registered id is saved now because the prefs hold the guest id again after the
        // order, and the cart count is asked for this id.
        String user = new LoginPrefManager(reg).getUserId();

        GuestCheckoutActivity checkout = open(shadowOf(reg).getNextStartedActivity(), GuestCheckoutActivity.class);
        RecyclerView slots = checkout.findViewById(R.id.guest_check_deliv_slot_recy_view);
        waitFor(() -> slots.getAdapter() != null);
        // chooseTime from CheckoutTest works on this list because it uses the slot row and time
        // dialog ids, which the guest screen shares.
        CheckoutTest.chooseTime(slots);
        checkout.findViewById(R.id.guest_check_procd_to_pay_btn).performClick();

        PlaceOrderActivity pay = open(shadowOf(checkout).getNextStartedActivity(), PlaceOrderActivity.class);
        // The payment screen shows the same total as the cart.
        assertEquals(total, text(pay, R.id.pla_ord_pay_amt_txt_view));
        tab(pay, CashOnDelivFrag.class).findViewById(R.id.frag_cash_on_deliv_pla_ord_btn).performClick();
        // The cash tab's button places the order, and the payment screen finishes once it is
        // placed.
        waitFor(pay::isFinishing);

        Intent confirmed = shadowOf(pay).getNextStartedActivity();
        // The confirmation receives the method as a title extra of "cash" and shows the cash block
        // rather than the other payment block.
        assertEquals("cash", confirmed.getStringExtra("title"));
        OrderConfirmActivity confirm = open(confirmed, OrderConfirmActivity.class);
        waitFor(() -> !text(confirm, R.id.ord_conf_tot_txt_view).isEmpty());
        assertEquals(total, text(confirm, R.id.ord_conf_tot_txt_view));
        assertEquals(sub, text(confirm, R.id.ord_conf_sub_tot_amt_txt_view));
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.ord_conf_prod_list_recy_view)).getAdapter().getItemCount());
        assertEquals("Moi Avenue, 00100", text(confirm, R.id.ord_conf_del_addr_txt_view));
        assertEquals("Cash on delivery", text(confirm, R.id.ord_conf_pay_meth_txt_view));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_cash_on_delivery).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_mpesa_delivery).getVisibility());
        // After the order, the saved user id is the guest id from before registration.
        assertEquals("the guest session ends", guest, new LoginPrefManager(confirm).getUserId());
        // The registered user's cart count is 0 because placing the order emptied it.
        assertEquals("the cart became the order", 0, post("cart_count", "user_id", user).get("cart_count").getAsInt());
    }

    /** The view of a payment tab's fragment, once the pager has made it. */
    static View tab(FragmentActivity pay, Class<? extends Fragment> type) {
        // The pager makes the tab fragments, so a fragment of this type may exist before its view
        // does; the wait needs one whose view is made.
        waitFor(() -> pay.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        // Returns the view of the first fragment of that type in the manager's list.
        return pay.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }
}
