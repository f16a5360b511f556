package com.app.bestmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Activities.AddNewAddrMethodActivity;
import com.app.bestmart.Activities.AddressListingActivity;
import com.app.bestmart.Activities.CheckoutActivity;
import com.app.bestmart.Adapter.AdapterCheckAddrList;
import com.app.bestmart.Adapter.MyAddressListAdapter;
import com.app.bestmart.RequestModels.CheckDet.AddrList;
import com.app.bestmart.RequestModels.GetAddressList.AddressListing;
import com.app.bestmart.Utils.LoginPrefManager;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs: the address list, deleting an address, and adding one from the list or from checkout. */
public class AddressTest extends AppTest {

    /**
     * With no addresses, the empty message shows and the list is never given an adapter.
     */
    @Test
    public void memberWithoutAddressesSeesTheEmptyMessage() {
        newMember();
        AddressListingActivity list = Robolectric.buildActivity(AddressListingActivity.class).setup().get();
        View empty = list.findViewById(R.id.my_addr_recy_empty_msg_txt_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(null, ((RecyclerView) list.findViewById(R.id.my_addr_recycler_view)).getAdapter());
    }

    @Test
    public void listsAddressesAndDeletingRemovesTheRowTheLastOneShowsTheEmptyMessage() {
        newMember();
        // storeAddress fixes the city to Nairobi; the second address has no block, unit or
        // building.
        storeAddress("12", "3", "Riverside Drive", "00100", "Tower A");
        storeAddress("", "", "Moi Avenue", "00200", "");
        AddressListingActivity list = Robolectric.buildActivity(AddressListingActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_addr_recycler_view);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // A row joins the block, "#" plus the unit, the street, then the city with " - " and the
        // postal code, then the building, separated by ", "; empty parts are left out, as the
        // second row shows.
        assertEquals("12, #3, Riverside Drive, Nairobi - 00100, Tower A", rowText(rows, 0));
        assertEquals("Moi Avenue, Nairobi - 00200", rowText(rows, 1));

        View empty = list.findViewById(R.id.my_addr_recy_empty_msg_txt_view);
        deleteRow(rows, 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("one address is left", View.GONE, empty.getVisibility());
        assertEquals("Moi Avenue, Nairobi - 00200", rowText(rows, 0));

        deleteRow(rows, 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, post("get_address", "user_id", prefs().getUserId(), "token", prefs().getUserToken()).getAsJsonArray("address_list").size());
    }

    /** A row reused for an address without a unit shows only that address, and its bin and radio act on it. */
    @Test
    public void aReusedRowShowsAndActsOnAnAddressWithoutAUnit() {
        newMember();
        AddressListingActivity list = Robolectric.buildActivity(AddressListingActivity.class).setup().get();
        RecyclerView parent = list.findViewById(R.id.my_addr_recycler_view);
        // Built from JSON rather than fetched: the second address has a block but no unit key, and
        // address holds the city.
        List<AddressListing> mine = List.of(json(AddressListing.class, "{block:'12',unit:'3',street_name:'Riverside Drive',postal_code:'00100',address:'Nairobi',building:'Tower A'}"),
                json(AddressListing.class, "{block:'7',street_name:'Moi Avenue',postal_code:'00200',address:'Nairobi',building:''}"));
        // Copied into an ArrayList because a List.of list can't be changed.
        MyAddressListAdapter rows = new MyAddressListAdapter(list, new ArrayList<>(mine));
        List<String> deleted = new ArrayList<>();
        rows.callMyAddrListAdapterInterface((address, pos) -> deleted.add(address.getStreetName()));
        // Binding 0 and then 1 into one holder mimics recycling; anything left from the first
        // address, such as "#3" or Tower A, would show up in the text.
        View row = reused(rows, parent, 0, 1);
        assertEquals("7, Moi Avenue, Nairobi - 00200", text(row, R.id.my_addr_item_addr_txt_view));
        row.findViewById(R.id.my_addr_item_dele_addr_img_view).performClick();
        // The bin reports the address bound now, not the one bound first.
        assertEquals(List.of("Moi Avenue"), deleted);
        assertEquals("12, #3, Riverside Drive, Nairobi - 00100, Tower A", text(reused(rows, parent, 0), R.id.my_addr_item_addr_txt_view));

        // This copy compiles only because AddressListing is an AddrList, so the checkout adapter
        // takes the same models.
        AdapterCheckAddrList offered = new AdapterCheckAddrList(list, new ArrayList<AddrList>(mine));
        // Selects row 0; a holder then rebound to position 1 must not carry the checked radio
        // over.
        reused(offered, parent, 0).performClick();
        row = reused(offered, parent, 0, 1);
        assertFalse(((RadioButton) row.findViewById(R.id.check_addr_list_item_sele_radio_btn)).isChecked());
        assertEquals("7, Moi Avenue, Nairobi - 00200", text(row, R.id.check_addr_list_item_addr_txt_view));
        row.performClick();
        assertEquals("Moi Avenue", offered.getSelectedAddrDetails().getStreetName());
    }

    @Test
    public void addingFromTheListSavesTheFormAndTheListReloadsWithIt() {
        newMember();
        AddressListingActivity list = Robolectric.buildActivity(AddressListingActivity.class).setup().get();
        View empty = list.findViewById(R.id.my_addr_recy_empty_msg_txt_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        list.findViewById(R.id.add_new_address_txt_view).performClick();
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        AddNewAddrMethodActivity form = fillAndSave(opened, "7", "", "Ngong Road", "00505", "Court B");
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Robolectric does not pass the form's result to the list by itself, so the test delivers
        // it.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.my_addr_recycler_view);
        waitFor(() -> rows.getAdapter() != null);
        // The test types no city, so only the two ends of the row are checked; the empty unit adds
        // no "#" part.
        String saved = rowText(rows, 0);
        assertTrue(saved, saved.startsWith("7, Ngong Road, ") && saved.endsWith(" - 00505, Court B"));
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Checkout with one cart line starts with an empty address list. Adding through the form and
     * passing its result code back makes the new address the one row offered.
     */
    @Test
    public void addingFromCheckoutOffersTheNewAddress() {
        newMember();
        post("add_to_cart", "user_id", prefs().getUserId(), "token", prefs().getUserToken(), "product_id", "1", "qty", "1");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        RecyclerView addresses = checkout.findViewById(R.id.check_addr_recy_view);
        waitFor(() -> addresses.getAdapter() != null);
        assertEquals(0, addresses.getAdapter().getItemCount());

        checkout.findViewById(R.id.check_add_addr_layout).performClick();
        Intent opened = shadowOf(checkout).getNextStartedActivityForResult().intent;
        AddNewAddrMethodActivity form = fillAndSave(opened, "", "", "Kenyatta Avenue", "00100", "");
        waitFor(form::isFinishing);
        shadowOf(checkout).receiveResult(opened, shadowOf(form).getResultCode(), null);
        waitFor(() -> addresses.getAdapter().getItemCount() == 1);
        TextView offered = row(addresses, 0).findViewById(R.id.check_addr_list_item_addr_txt_view);
        assertTrue(offered.getText().toString().contains("Kenyatta Avenue"));
    }

    /**
     * Each refusal uses a new form opened with an empty intent: a street of one space gets the
     * street error, an empty postal code the postal error, and a 17-digit one the length error.
     * None of them finishes the form or stores an address.
     */
    @Test
    public void doneRefusesAMissingStreetAndAMissingOrTooLongPostalCodeAndSavesNothing() {
        newMember();
        AddNewAddrMethodActivity form = fillAndSave(new Intent(), "1", "2", " ", "00100", "");
        assertEquals(form.getString(R.string.err_msg_street_name), error(form, R.id.add_new_addr_street_txt_input_layout));

        form = fillAndSave(new Intent(), "1", "2", "Main Street", "", "");
        assertEquals(form.getString(R.string.err_msg_postal_code), error(form, R.id.add_new_addr_post_code_txt_input_layout));

        form = fillAndSave(new Intent(), "1", "2", "Main Street", "12345678901234567", "");
        assertEquals(form.getString(R.string.err_msg_postal_code_length), error(form, R.id.add_new_addr_post_code_txt_input_layout));

        // The condition is always true; the call just idles the main looper once, so any reply is
        // handled before the checks.
        waitFor(() -> true);
        assertFalse(form.isFinishing());
        assertEquals(0, post("get_address", "user_id", prefs().getUserId(), "token", prefs().getUserToken()).getAsJsonArray("address_list").size());
    }

    /**
     * A fresh handle each time; all of them read the same application store.
     */
    private static LoginPrefManager prefs() {
        return new LoginPrefManager(RuntimeEnvironment.getApplication());
    }

    private static void storeAddress(String block, String unit, String street, String postal, String building) {
        post("store_address", "user_id", prefs().getUserId(), "token", prefs().getUserToken(), "address_line1", block, "address_line2", unit,
                "address", street, "postal_code", postal, "building", building, "city", "Nairobi");
    }

    /** Opens the form as the caller did, fills it and taps the toolbar's Done. */
    private static AddNewAddrMethodActivity fillAndSave(Intent intent, String block, String unit, String street, String postal, String building) {
        // Built with the intent its caller started it with, so it behaves as it would for that
        // caller.
        AddNewAddrMethodActivity form = Robolectric.buildActivity(AddNewAddrMethodActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.add_new_addr_block_edt_txt)).setText(block);
        ((EditText) form.findViewById(R.id.add_new_addr_unit_edt_txt)).setText(unit);
        ((EditText) form.findViewById(R.id.add_new_addr_street_edt_txt)).setText(street);
        ((EditText) form.findViewById(R.id.add_new_addr_post_code_edt_txt)).setText(postal);
        ((EditText) form.findViewById(R.id.add_new_addr_building_edt_txt)).setText(building);
        Toolbar toolbar = form.findViewById(R.id.add_new_addr_toolbar);
        // Done is the toolbar's first menu item, shown as an action view, so the click goes to
        // that view and not to the menu item.
        toolbar.getMenu().getItem(0).getActionView().performClick();
        return form;
    }

    private static String error(AddNewAddrMethodActivity form, int layout) {
        CharSequence error = ((TextInputLayout) form.findViewById(layout)).getError();
        // Null when the layout shows no error, so it compares directly with an expected message or
        // null.
        return error == null ? null : error.toString();
    }

    private static String rowText(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.my_addr_item_addr_txt_view)).getText().toString();
    }

    /** Taps the row's bin, then OK on the confirm alert, and waits for the row to go. */
    private static void deleteRow(RecyclerView rows, int position) {
        // Counted before the tap so the wait knows when one row has gone, since the removal
        // follows a reply.
        int before = rows.getAdapter().getItemCount();
        row(rows, position).findViewById(R.id.my_addr_item_dele_addr_img_view).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == before - 1);
    }
}
