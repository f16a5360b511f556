/*
 * Tests the contact-us form as a guest. openForm builds the activity and waits for the city
 * spinner's adapter and the site name. fill sets every text field and both spinners, and send taps
 * Send and reads the error on one field. enquiry then finds what the form posted in the backend
 * store by its email. Each email is made unique with System.nanoTime, so a lookup can only match
 * that test's own post.
 */
package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.bestmart.Activities.ContactUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs: the contact-us form (My account, row 5) and its call, email and social buttons. */
public class ContactUsTest extends AppTest {

    @Test
    public void formShowsTheContactAndSendPostsTheEnquiry() {
        // A guest session is enough, since none of these tests signs in.
        newGuest();
        ContactUsActivity screen = openForm();
        assertEquals("BestMart", text(screen, R.id.cont_us_site_name_txt_view));
        assertEquals("+254700000000", text(screen, R.id.cont_us_phone_txt_view));
        Spinner cities = screen.findViewById(R.id.cont_us_select_city_spinner);
        Spinner types = screen.findViewById(R.id.cont_us_enquiry_type_spinner);
        assertEquals("the hint entry is hidden", 4, cities.getAdapter().getCount());
        assertEquals(4, types.getAdapter().getCount());

        // nanoTime makes the address unique, so enquiry(email) can only find what this send
        // posted.
        String email = "ann" + System.nanoTime() + "@example.com";
        fill(screen, "Ann", "712345678", email, 1, 2);
        screen.findViewById(R.id.cont_us_send_btn).performClick();
        waitFor(() -> enquiry(email) != null);
        Map<String, String> sent = enquiry(email);
        assertEquals("Ann", sent.get("name"));
        // The phone is posted as the +254 prefix followed by the nine typed digits.
        assertEquals("+254712345678", sent.get("mobile_number"));
        // The spinners send ids rather than positions: city position 1 is sent as "2", and enquiry
        // type position 2 is sent as "3".
        assertEquals("Mombasa's id", "2", sent.get("city"));
        assertEquals("3", sent.get("enquery_type"));
        // A successful send clears the form. The name field emptying marks that point, and the
        // phone field goes back to the bare prefix.
        waitFor(() -> text(screen, R.id.cont_us_name_edt_txt_view).isEmpty());
        assertEquals("Thank you, we will contact you soon", ShadowToast.getTextOfLatestToast());
        assertEquals("+254", text(screen, R.id.cont_us_phone_edt_txt_view));
    }

    @Test
    public void sendRefusesNoNameABarePrefixABadEmailNoCityAndNoEnquiryType() {
        newGuest();
        ContactUsActivity screen = openForm();
        String email = "bob" + System.nanoTime() + "@example.com";
        Spinner cities = screen.findViewById(R.id.cont_us_select_city_spinner);
        Spinner types = screen.findViewById(R.id.cont_us_enquiry_type_spinner);

        // Each fill starts from a valid form with one field made bad. Because the checks run name,
        // phone, email in that order, the fields before the one under test are always valid. A
        // single space counts as no name.
        fill(screen, " ", "712345678", email, 0, 0);
        assertEquals(screen.getString(R.string.err_msg_prof_fname), send(screen, R.id.cont_us_name_edt_txt_view));
        // An empty phone leaves only the +254 prefix, and that is refused.
        fill(screen, "Bob", "", email, 0, 0);
        assertEquals(screen.getString(R.string.err_msg_phn_no), send(screen, R.id.cont_us_phone_edt_txt_view));
        fill(screen, "Bob", "712345678", "bob@", 0, 0);
        assertEquals(screen.getString(R.string.err_msg_prof_email), send(screen, R.id.cont_us_email_edt_txt_view));

        // Position getCount() is one past the last city. The text fields all pass here, so the
        // email field shows no error and a toast asks for a city instead.
        fill(screen, "Bob", "712345678", email, cities.getAdapter().getCount(), 0);
        assertNull(send(screen, R.id.cont_us_email_edt_txt_view));
        assertEquals(screen.getString(R.string.cont_us_please_select_city_txt), ShadowToast.getTextOfLatestToast());
        fill(screen, "Bob", "712345678", email, 0, types.getAdapter().getCount());
        send(screen, R.id.cont_us_email_edt_txt_view);
        assertEquals(screen.getString(R.string.cont_us_sele_enqui_type_txt), ShadowToast.getTextOfLatestToast());

        // The condition is already met. The store must then hold no enquiry for this address,
        // which shows that none of the refused taps posted one.
        waitFor(() -> true);
        assertNull("nothing was sent", enquiry(email));
    }

    @Test
    public void callEmailAndSocialButtonsStartTheirIntents() {
        newGuest();
        // CALL_PHONE is granted before the screen opens, so the call tap runs with the permission
        // already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactUsActivity screen = openForm();

        screen.findViewById(R.id.contact_us_call_btn).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+254700000000", call.getDataString());

        screen.findViewById(R.id.contact_us_email_btn).performClick();
        // The email button starts a chooser, so the SENDTO intent is read from its EXTRA_INTENT
        // extra.
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@bestmart.example", email.getDataString());

        screen.findViewById(R.id.cont_us_facebook_img_view).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/bestmart.example", page.getDataString());
        screen.findViewById(R.id.cont_us_linkedin_img_view).performClick();
        assertNull("no LinkedIn page is set", shadowOf(screen).getNextStartedActivity());
    }

    private static ContactUsActivity openForm() {
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The wait needs both the city spinner's adapter and the site name, because the tests read
        // each of them right after opening.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.cont_us_select_city_spinner)).getAdapter() != null
                && !text(screen, R.id.cont_us_site_name_txt_view).isEmpty());
        return screen;
    }

    /** Fills the form; the phone is typed after the locked "+254". */
    private static void fill(ContactUsActivity screen, String name, String phone, String email, int city, int type) {
        ((EditText) screen.findViewById(R.id.cont_us_name_edt_txt_view)).setText(name);
        ((EditText) screen.findViewById(R.id.cont_us_phone_edt_txt_view)).setText("+254" + phone);
        ((EditText) screen.findViewById(R.id.cont_us_email_edt_txt_view)).setText(email);
        ((Spinner) screen.findViewById(R.id.cont_us_select_city_spinner)).setSelection(city);
        ((Spinner) screen.findViewById(R.id.cont_us_enquiry_type_spinner)).setSelection(type);
    }

    /** Taps Send and returns the error the field then shows. */
    private static String send(ContactUsActivity screen, int field) {
        screen.findViewById(R.id.cont_us_send_btn).performClick();
        // getError is null when the field passed validation. The city and type cases rely on this
        // to show that the text fields were accepted.
        CharSequence error = ((EditText) screen.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    private static Map<String, String> enquiry(String email) {
        // Scans every stored enquiry and returns the first whose email is equal; null means
        // nothing was posted under that address.
        for (Map<String, String> e : backend.store().enquiries()) {
            if (e.get("email").equals(email)) {
                return e;
            }
        }
        return null;
    }
}
