/*
 * Drives the login screen end to end under Robolectric. Each test opens LoginTabActivity as a
 * fresh guest, fills the sign-up or sign-in fields through small helpers and clicks a button. It
 * then polls with waitFor until the server's answer shows up as a dialog, a toast or the activity
 * finishing. Results are read from field errors, the next started activity and the values the
 * shared LoginPrefManager holds. ShadowDialog only reports the latest dialog, so nextDialog
 * compares against the one seen before to notice a new one.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.app.bestmart.Activities.ForgotPasswordActivity;
import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.Activities.MyAccountActivity;
import com.app.bestmart.Activities.MyCartActivity;
import com.app.bestmart.Activities.PrivacyPolicyActivity;
import com.app.bestmart.Activities.TermsAndCondtionsActivity;
import com.app.bestmart.CustomViews.OTPDailog.PhoneNumberRegOTPDialog;
import com.app.bestmart.Utils.LoginPrefManager;
import com.facebook.ShadowGraphRequest;
import com.facebook.login.FacebookLoginResult;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: sign up, sign in (and an unverified phone), Facebook, forgot password, the terms and privacy links. */
public class LoginTest extends AppTest {

    /**
     * Built on the Robolectric application, so it reads the same preferences the activities write;
     * every check of login state, user id, token and phone goes through it.
     */
    private final LoginPrefManager prefs = new LoginPrefManager(RuntimeEnvironment.getApplication());

    /**
     * Starts as a new guest, then launches the tabs through setup() (create, start, resume) with
     * login_flow "1" and the deep link; "MyCart" and "MyAccounts" decide which screen opens after
     * sign-in, and an empty link is used where none is checked.
     */
    private static LoginTabActivity openLogin(String deepLink) {
        newGuest();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginTabActivity.class);
        intent.putExtra("login_flow", "1");
        intent.putExtra("DeepLink", deepLink);
        return Robolectric.buildActivity(LoginTabActivity.class, intent).setup().get();
    }

    /**
     * Reads the error set on the TextView or EditText with that id, which is null while the field
     * has no error.
     */
    private static CharSequence error(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    private static String email() {
        return "user" + System.nanoTime() + "@example.com";
    }

    /**
     * Rewrites all four fields and the terms box on every call, so the validation test can break
     * one value at a time and read the error that value alone produces.
     */
    private static void signUp(LoginTabActivity login, String name, String email, String password, String phone, boolean terms) {
        type(login, R.id.sign_up_frag_name_edt_txt, name);
        type(login, R.id.sign_up_frag_email_edt_txt, email);
        type(login, R.id.sign_up_frag_pass_edt_txt, password);
        type(login, R.id.sign_up_frag_phone_no_edt_txt, phone);
        ((CheckBox) login.findViewById(R.id.cb_terms_conds)).setChecked(terms);
        login.findViewById(R.id.sign_up_frag_reg_btn).performClick();
    }

    /**
     * Overwrites both fields each time, so repeated sign-ins in one test start only from the
     * values given.
     */
    private static void signIn(LoginTabActivity login, String email, String password) {
        type(login, R.id.sign_in_frag_email_edt_txt, email);
        type(login, R.id.sign_in_frag_pass_edt_txt, password);
        login.findViewById(R.id.singn_in_frag_login_btn).performClick();
    }

    /** Waits for a dialog other than the one shown before, of the given kind. */
    private static <T extends Dialog> T nextDialog(Dialog before, Class<T> kind) {
        // The latest dialog must differ from before by identity; with null, any dialog of the kind
        // that is showing is accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && kind.isInstance(ShadowDialog.getLatestDialog()));
        return kind.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * The verdict arrives later, so every caller follows this with a wait on a toast or on the
     * screen finishing.
     */
    private static void enterOtp(PhoneNumberRegOTPDialog dialog, String otp) {
        ((EditText) dialog.findViewById(R.id.guest_dial_otp_edt_txt_view)).setText(otp);
        dialog.findViewById(R.id.guest_dial_verif_btn).performClick();
    }

    /**
     * Matches only the most recent toast, and only on exact text; an earlier toast that has since
     * been replaced does not count.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpVerifiesThePhoneThenShowsSignInWhereTheNewUserSignsIn() {
        LoginTabActivity login = openLogin("");
        ViewPager pager = login.findViewById(R.id.login_tab_view_pager);
        // Index 1 is the sign-up tab; after registering, the pager must be back at index 0, the
        // sign-in tab.
        pager.setCurrentItem(1);
        String email = email();
        signUp(login, "Tess", email, "Passw0rd", "712345678", true);

        // The OTP dialog appears while the user is still not logged in, and the code is read from
        // the backend's store for the user id prefs holds at this point.
        PhoneNumberRegOTPDialog otp = nextDialog(null, PhoneNumberRegOTPDialog.class);
        assertEquals("the sign-in tab", 0, pager.getCurrentItem());
        assertFalse(prefs.getUserLoggedIn());
        enterOtp(otp, backend.store().lastOtp(prefs.getUserId()));
        waitForToast("Your phone number is verified");

        // Once the phone is verified, the same email and password sign in and the login screen
        // finishes.
        signIn(login, email, "Passw0rd");
        waitFor(login::isFinishing);
        assertTrue(prefs.getUserLoggedIn());
    }

    @Test
    public void signUpChecksEachFieldInTurnAndTheServerRefusesATakenEmail() {
        // Each call breaks exactly one rule, in field order: empty name, malformed email, password
        // with no capital letter, a non-numeric phone, then terms unchecked; each error lands on
        // that field's view.
        LoginTabActivity login = openLogin("");
        signUp(login, "", "a@b.co", "Passw0rd", "712345678", true);
        assertEquals(login.getString(R.string.err_msg_name), error(login, R.id.sign_up_frag_name_edt_txt));
        signUp(login, "Tess", "not-an-email", "Passw0rd", "712345678", true);
        assertEquals(login.getString(R.string.err_msg_email_id), error(login, R.id.sign_up_frag_email_edt_txt));
        signUp(login, "Tess", "a@b.co", "passw0rd", "712345678", true);
        assertEquals("no capital letter", login.getString(R.string.err_msg_pswd_minimum), error(login, R.id.sign_up_frag_pass_edt_txt));
        signUp(login, "Tess", "a@b.co", "Passw0rd", "phone", true);
        assertEquals(login.getString(R.string.err_msg_phn_no), error(login, R.id.sign_up_frag_phone_no_edt_txt));
        signUp(login, "Tess", "a@b.co", "Passw0rd", "712345678", false);
        assertEquals(login.getString(R.string.err_msg_checkbox), error(login, R.id.terms_and_condition));
        assertNull("nothing was sent", ShadowDialog.getLatestDialog());

        // A valid form with an address the server already knows: the refusal comes back as a toast
        // and no OTP dialog follows.
        signUp(login, "Tess", "demo@example.com", "Passw0rd", "712345678", true);
        waitForToast("This email is already registered");
        assertFalse(ShadowDialog.getLatestDialog() instanceof PhoneNumberRegOTPDialog);
    }

    @Test
    public void signInStoresTheSessionAndOpensWhatTheDeepLinkAsked() {
        String email = email();
        // The returned id is compared with the user id prefs holds after sign-in.
        String id = verifiedUser(email, "Passw0rd");
        LoginTabActivity login = openLogin("MyCart");
        signIn(login, email, "Passw0rd");
        waitFor(login::isFinishing);

        // The "MyCart" deep link decides the activity started as the login screen closes.
        assertEquals(MyCartActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getUserLoggedIn());
        assertEquals(id, prefs.getUserId());
        // Besides the flag and id, a session keeps a non-empty token and the phone number, and an
        // email sign-in leaves fb_sign_in false.
        assertFalse(prefs.getUserToken().isEmpty());
        assertFalse("the password isn't kept as typed", prefs.getStringValue("login_password").contains("Passw0rd"));
        assertEquals("+254712345679", prefs.getPhoneNumber());
        assertFalse(prefs.getBooleanValue("fb_sign_in"));
    }

    @Test
    public void signInRefusesABadEmailAShortPasswordAndAWrongPassword() {
        String email = email();
        verifiedUser(email, "Passw0rd");
        LoginTabActivity login = openLogin("");
        // "demo@" fails the email check and "Pw0" the minimum password rule; both are caught
        // before any request, so no dialog appears.
        signIn(login, "demo@", "Passw0rd");
        assertEquals(login.getString(R.string.err_msg_email_id), error(login, R.id.sign_in_frag_email_edt_txt));
        signIn(login, email, "Pw0");
        assertEquals(login.getString(R.string.err_msg_pswd_minimum), error(login, R.id.sign_in_frag_pass_edt_txt));
        assertNull("nothing was sent", ShadowDialog.getLatestDialog());

        // A well-formed but wrong password reaches the server, which answers with an AlertDialog;
        // dismissing it leaves the user logged out and the screen open.
        signIn(login, email, "Passw0rd9");
        AlertDialog alert = nextDialog(null, AlertDialog.class);
        assertEquals("Wrong email or password", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(prefs.getUserLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** The code is checked for the account being signed in, not the guest id the app holds. */
    @Test
    public void anUnverifiedPhoneGetsAnOtpAWrongOneIsRefusedAndTheRightOneSignsIn() {
        String email = email();
        // Registers through the signup_user endpoint instead of the form, so no OTP is entered and
        // the phone stays unverified; the returned id is the one the right code is read for.
        String id = post("signup_user", "first_name", "Tess", "email", email, "password", "Passw0rd", "phone", "+254712345679",
                "terms_condition", "1", "login_type", "2").get("user_id").getAsString();
        LoginTabActivity login = openLogin("");
        // Kept to show that a failed verification leaves the guest id in place.
        String guestId = prefs.getUserId();

        signIn(login, email, "Passw0rd");
        // Signing in to this account first shows an AlertDialog, whose positive button leads to
        // the OTP dialog.
        AlertDialog alert = nextDialog(null, AlertDialog.class);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PhoneNumberRegOTPDialog otp = nextDialog(alert, PhoneNumberRegOTPDialog.class);
        // A wrong code gets a toast and changes neither the login state nor the user id.
        enterOtp(otp, "0000");
        waitForToast("The code is wrong or has expired");
        assertFalse(prefs.getUserLoggedIn());
        assertEquals(guestId, prefs.getUserId());

        signIn(login, email, "Passw0rd");
        // The old OTP dialog is passed as before, because it stays the latest dialog until the new
        // alert appears.
        alert = nextDialog(otp, AlertDialog.class);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        otp = nextDialog(alert, PhoneNumberRegOTPDialog.class);
        // The code for the account's id, not the guest's, completes the sign-in and finishes the
        // screen.
        enterOtp(otp, backend.store().lastOtp(id));
        waitFor(login::isFinishing);
        assertTrue(prefs.getUserLoggedIn());
        assertEquals(id, prefs.getUserId());
    }

    @Test
    public void facebookLoginRegistersAnUnknownIdWithItsFacebookNameAndEmailThenSignsItIn() throws Exception {
        // Both the Facebook id and the email derived from it are unique per run; the profile
        // stored under that id in ShadowGraphRequest.PROFILES supplies the name and email used for
        // the login.
        String facebookId = "fb" + System.nanoTime(), email = facebookId + "@example.com";
        ShadowGraphRequest.PROFILES.put(facebookId, new JSONObject().put("id", facebookId).put("name", "Fay Okoth")
                .put("first_name", "Fay").put("last_name", "Okoth").put("email", email));
        LoginTabActivity login = openLogin("MyAccounts");
        login.findViewById(R.id.btn_sign_in_with_facebook).performClick();
        // The button starts an activity for result, and the test answers it with RESULT_OK and a
        // success result built from that intent and the Facebook id.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, FacebookLoginResult.success(started.intent, facebookId));
        waitFor(login::isFinishing);
        waitForToast("Welcome, Fay");

        // The "MyAccounts" deep link leads to MyAccountActivity, and fb_sign_in marks the session
        // as a Facebook one.
        assertEquals(MyAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getUserLoggedIn());
        assertTrue(prefs.getBooleanValue("fb_sign_in"));
        String id = prefs.getUserId();
        assertTrue("a member id, not the guest's", id.matches("\\d+"));
        // user_detail, called with the session's id and token, returns the stored account; its
        // first name, last name and email must match the profile.
        JsonObject user = post("user_detail", "user_id", id, "token", prefs.getUserToken(), "language", "en")
                .getAsJsonArray("user_data").get(0).getAsJsonObject();
        assertEquals("Fay Okoth " + email, user.get("first_name").getAsString() + " " + user.get("last_name").getAsString()
                + " " + user.get("email").getAsString());

        // From the sign-up tab, after a configuration change has recreated the screen and its tabs.
        login = Robolectric.buildActivity(LoginTabActivity.class, new Intent().putExtra("DeepLink", "")).setup().recreate().get();
        // The sign-up tab has its own Facebook button, and signing in again with the same Facebook
        // id must reach the account created above rather than register a second one.
        login.findViewById(R.id.btnFbLogin).performClick();
        started = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, FacebookLoginResult.success(started.intent, facebookId));
        waitFor(login::isFinishing);
        assertEquals("the same account", id, prefs.getUserId());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndShowsTheServersAnswer() {
        LoginTabActivity login = openLogin("");
        login.findViewById(R.id.sign_in_frag_forgot_pass_txt_view).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The forgot-password screen is built from the intent the link click recorded.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();

        // "demo@example" is refused by the local email check with the same message as sign-in; the
        // full address then reaches the server, whose answer names it in a toast.
        type(forgot, R.id.forgot_pass_email_edt_txt, "demo@example");
        forgot.findViewById(R.id.forgot_pass_submit_btn).performClick();
        assertEquals(forgot.getString(R.string.err_msg_email_id), error(forgot, R.id.forgot_pass_email_edt_txt));
        type(forgot, R.id.forgot_pass_email_edt_txt, "demo@example.com");
        forgot.findViewById(R.id.forgot_pass_submit_btn).performClick();
        waitForToast("We sent a link to reset your password to demo@example.com");
    }

    @Test
    public void theTermsAndPrivacyLinksOpenThePagesTheStandInServes() throws Exception {
        LoginTabActivity login = openLogin("");
        TextView text = login.findViewById(R.id.terms_and_condition);
        Spanned spanned = (Spanned) text.getText();
        // Exactly two clickable spans sit in the terms text, the first opening the terms and the
        // second the privacy policy.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // The span is clicked directly with its TextView; the page screen is then built from the
        // started intent, and the URL is read from what its WebView last loaded.
        links[0].onClick(text);
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(TermsAndCondtionsActivity.class.getName(), terms.getComponent().getClassName());
        String url = shadowOf((WebView) Robolectric.buildActivity(TermsAndCondtionsActivity.class, terms).setup().get()
                .findViewById(R.id.terms_cond_web_view)).getLastLoadedUrl();
        // The terms URL is the backend's base URL plus "terms", and fetching it returns the page's
        // heading.
        assertEquals(backend.baseUrl() + "terms", url);
        assertTrue(fetch(url, null).contains("Terms and conditions"));

        links[1].onClick(text);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        url = shadowOf((WebView) Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get()
                .findViewById(R.id.privacy_policy_web_view)).getLastLoadedUrl();
        // The privacy URL carries the language, here "privacy_policy/en".
        assertEquals(backend.baseUrl() + "privacy_policy/en", url);
        assertTrue(fetch(url, null).contains("Privacy policy"));
    }
}
