package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.AboutActivity;
import com.app.bestmart.Activities.FAQActivity;
import com.app.bestmart.Activities.LoginTabActivity;
import com.app.bestmart.Activities.MyAccountActivity;
import com.app.bestmart.Activities.ProfileActivity;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.Utils.LoginPrefManager;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: the My account hub, profile, change password, logout, FAQ and About. */
public class AccountTest extends AppTest {

    /**
     * A second handle on the same application store the app uses, so the test can seed and read
     * what the screens see.
     */
    private final LoginPrefManager prefs = new LoginPrefManager(RuntimeEnvironment.getApplication());

    /** A new verified member, signed in through the app's sign-in screen; returns its email. */
    private static String signedIn() {
        // Starts from a guest so temp_user_id holds the id that logout must fall back to.
        newGuest();
        String email = "user" + System.nanoTime() + "@example.com";
        verifiedUser(email, "Passw0rd");
        // The sign-in screen gets login_flow "1" and an empty DeepLink; its finishing after the
        // tap is taken as the sign-in having gone through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginTabActivity.class).putExtra("login_flow", "1").putExtra("DeepLink", "");
        LoginTabActivity login = Robolectric.buildActivity(LoginTabActivity.class, intent).setup().get();
        type(login, R.id.sign_in_frag_email_edt_txt, email);
        type(login, R.id.sign_in_frag_pass_edt_txt, "Passw0rd");
        login.findViewById(R.id.singn_in_frag_login_btn).performClick();
        waitFor(login::isFinishing);
        return email;
    }

    /** Opens My account and taps a row; returns the intent it started. */
    private static Intent tapAccountRow(int row) {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        row(account.findViewById(R.id.my_acc_recycler_view), row).performClick();
        // getNextStartedActivity also removes the intent from Robolectric's queue, so each call
        // sees a fresh one.
        return shadowOf(account).getNextStartedActivity();
    }

    private static String signInAnswer(String email, String password) {
        return post("login_user", "email", email, "password", password, "login_type", "2").get("httpCode").getAsString();
    }

    /**
     * A guest tapping drawer row 0 gets the sign-in alert, whose positive button starts
     * LoginTabActivity for result with request code 100. Once the login flag is set, the same row
     * starts the hub, which lists eight rows.
     */
    @Test
    public void drawerMyAccountAsksAGuestToSignInAndOpensTheHubWithEightRowsWhenSignedIn() {
        newGuest();
        NavigationMenuActivity home = tapDrawerRow(0);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.log_aleart_dia_tit_txt), ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start may come from a posted callback, so the test idles the looper until it
        // appears.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginTabActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("", login.intent.getStringExtra("DeepLink"));
        assertEquals(100, login.requestCode);

        // Only the flag is set, with no token; that is enough for the drawer to open the hub.
        prefs.setUserLoggedIn(true);
        row(home.findViewById(R.id.nav_menu_recy_view), 0).performClick();
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), hub.getComponent().getClassName());
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, hub).setup().get();
        assertEquals(8, ((RecyclerView) account.findViewById(R.id.my_acc_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void profileShowsTheUserAndUpdateStoresTheChangeIncludingTheLastName() {
        String email = signedIn();
        Intent intent = tapAccountRow(0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Loading is asynchronous, so the test waits for the first name before reading the other
        // fields.
        waitFor(() -> text(profile, R.id.prof_first_name_edt_txt).equals("Tess"));
        assertEquals(email, text(profile, R.id.prof_email_edt_txt));
        // verifiedUser stored +254712345679; with non-digits stripped, the field shows the number
        // without its 254 code.
        assertEquals("712345679", text(profile, R.id.prof_phone_no_edt_txt).replaceAll("\\D", ""));

        type(profile, R.id.prof_email_edt_txt, "tess@");
        profile.findViewById(R.id.prof_update_btn).performClick();
        assertEquals(profile.getString(R.string.err_msg_prof_email), ((TextView) profile.findViewById(R.id.prof_email_edt_txt)).getError());
        type(profile, R.id.prof_email_edt_txt, email);
        type(profile, R.id.prof_first_name_edt_txt, "Tessa");
        type(profile, R.id.prof_last_name_edt_txt, "Tester");
        profile.findViewById(R.id.prof_update_btn).performClick();
        waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));

        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> text(again, R.id.prof_first_name_edt_txt).equals("Tessa"));
        assertEquals("Tester", text(again, R.id.prof_last_name_edt_txt));
    }

    @Test
    public void changePasswordChecksTheFieldsThenTheNewPasswordSignsInAndTheOldOneNoLonger() {
        String email = signedIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, tapAccountRow(0)).setup().get();
        type(profile, R.id.prof_crt_pwd_edt_txt, "Passw0rd9");
        profile.findViewById(R.id.prof_change_pass_btn).performClick();
        assertEquals(profile.getString(R.string.err_msg_mismatch), ((TextView) profile.findViewById(R.id.prof_crt_pwd_edt_txt)).getError());
        type(profile, R.id.prof_crt_pwd_edt_txt, "Passw0rd");
        type(profile, R.id.prof_new_pwd_edt_txt, "newpass1");
        profile.findViewById(R.id.prof_change_pass_btn).performClick();
        // "newpass1" is refused but "Newpass1" later passes, so the rule asks for more than eight
        // characters; here the difference is the capital letter.
        assertEquals(profile.getString(R.string.err_msg_pswd_minimum), ((TextView) profile.findViewById(R.id.prof_new_pwd_edt_txt)).getError());
        type(profile, R.id.prof_new_pwd_edt_txt, "Newpass1");
        type(profile, R.id.prof_conf_pwd_edt_txt, "Newpass2");
        profile.findViewById(R.id.prof_change_pass_btn).performClick();
        assertEquals(profile.getString(R.string.err_msg_pswd_match), ((TextView) profile.findViewById(R.id.prof_conf_pwd_edt_txt)).getError());

        type(profile, R.id.prof_conf_pwd_edt_txt, "Newpass1");
        profile.findViewById(R.id.prof_change_pass_btn).performClick();
        waitFor(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(profile, R.id.prof_crt_pwd_edt_txt));
        assertFalse("the password isn't kept as typed", prefs.getStringValue("login_password").contains("Newpass1"));
        type(profile, R.id.prof_crt_pwd_edt_txt, "Newpass1");
        profile.findViewById(R.id.prof_change_pass_btn).performClick();
        // No error on the current field means the check value now matches Newpass1.
        assertNull("a second change checks the new one", ((TextView) profile.findViewById(R.id.prof_crt_pwd_edt_txt)).getError());
        assertEquals("400", signInAnswer(email, "Passw0rd"));
        assertEquals("200", signInAnswer(email, "Newpass1"));
    }

    /**
     * Logout from hub row 7 asks for confirmation. On OK the hub finishes and the session is
     * undone: the login flag is false, the user id is the guest id again, the token and
     * login_password are empty, and the Facebook access token is cleared.
     */
    @Test
    public void logoutAfterTheConfirmClearsTheSessionBackToTheGuestAndFacebooks() {
        signedIn();
        // Marks the session as a Facebook sign-in, and the token is set below, so logout has a
        // Facebook session to end.
        prefs.setBooleanValue("fb_sign_in", true);
        // Read after sign-in: this is the id the session must fall back to.
        String guestId = prefs.getStringValue("temp_user_id");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        AccessToken.setCurrentAccessToken(new AccessToken("t", "1234567890", "fb1", null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        row(account.findViewById(R.id.my_acc_recycler_view), 7).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(account.getString(R.string.confirm_alert_msg_txt), ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(account::isFinishing);
        assertFalse(prefs.getUserLoggedIn());
        assertEquals(guestId, prefs.getUserId());
        assertEquals("", prefs.getUserToken());
        assertEquals("", prefs.getStringValue("login_password"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void faqShowsThePageTheStandInServes() throws Exception {
        newMember();
        Intent intent = tapAccountRow(4);
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        String url = shadowOf((WebView) faq.findViewById(R.id.faq_web_view)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "faq", url);
        assertTrue(fetch(url, null).contains("Frequently asked questions"));
    }

    /**
     * Row 6 opens About, which lists exactly two rows: the app name from resources and the version
     * "1.0".
     */
    @Test
    public void aboutListsTheAppsNameAndVersion() {
        newMember();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, tapAccountRow(6)).setup().get();
        RecyclerView rows = about.findViewById(R.id.about_recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(about.getString(R.string.app_name), text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_value));
        assertEquals("1.0", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_value));
    }
}
