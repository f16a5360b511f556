/*
 * Collects a new address (block, unit, street, postal code, building), checks it and posts it to
 * the server. The Done text in the toolbar sends clicks to onClick, which hides the keyboard and
 * runs the validators in a fixed order. The first validator that fails shows its error, focuses
 * its field and stops the chain. Street and postal code are also rechecked on every edit through
 * MyTextWatcher. When all checks pass the request is sent, and a 200 reply ends the screen with
 * RESULT_OK.
 */
package com.app.bestmart.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.AddAddress.StoreAddress;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewAddrMethodActivity extends BaseNoActionBarActivity implements View.OnClickListener {

    private Toolbar add_new_addr_toolbar;
    /**
     * Menu item id given to the Done action when it is added in onCreateOptionsMenu.
     */
    private static final int DONE_ID = 1;


    /**
     * Each input layout wraps the edit text with the same prefix and is where that field's error
     * message is set or cleared.
     */
    private TextInputLayout add_new_addr_block_txt_input_layout, add_new_addr_unit_txt_input_layout, add_new_addr_street_txt_input_layout, add_new_addr_post_code_txt_input_layout, add_new_addr_building_txt_input_layout;

    private EditText add_new_addr_block_edt_txt, add_new_addr_unit_edt_txt, add_new_addr_street_edt_txt, add_new_addr_post_code_edt_txt, add_new_addr_building_edt_txt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_addr_method_layout);

        add_new_addr_toolbar = findViewById(R.id.add_new_addr_toolbar);
        add_new_addr_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        add_new_addr_toolbar.setTitle(getString(R.string.add_addr_title));
        // The toolbar is installed as the action bar before getSupportActionBar is used, so the
        // menu built in onCreateOptionsMenu appears on it.
        setSupportActionBar(add_new_addr_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The navigation arrow does the same as the system back key.
        add_new_addr_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        InitView();

    }

    private void InitView() {
        add_new_addr_block_txt_input_layout = findViewById(R.id.add_new_addr_block_txt_input_layout);
        add_new_addr_block_edt_txt = findViewById(R.id.add_new_addr_block_edt_txt);

        add_new_addr_unit_txt_input_layout = findViewById(R.id.add_new_addr_unit_txt_input_layout);
        add_new_addr_unit_edt_txt = findViewById(R.id.add_new_addr_unit_edt_txt);


        add_new_addr_street_txt_input_layout = findViewById(R.id.add_new_addr_street_txt_input_layout);
        add_new_addr_street_edt_txt = findViewById(R.id.add_new_addr_street_edt_txt);
        // Only street and postal code get live watchers; block and unit are checked only when Done
        // is tapped, and building is never validated.
        add_new_addr_street_edt_txt.addTextChangedListener(new MyTextWatcher(add_new_addr_street_edt_txt));

        add_new_addr_post_code_txt_input_layout = findViewById(R.id.add_new_addr_post_code_txt_input_layout);
        add_new_addr_post_code_edt_txt = findViewById(R.id.add_new_addr_post_code_edt_txt);
        add_new_addr_post_code_edt_txt.addTextChangedListener(new MyTextWatcher(add_new_addr_post_code_edt_txt));

        add_new_addr_building_txt_input_layout = findViewById(R.id.add_new_addr_building_txt_input_layout);
        add_new_addr_building_edt_txt = findViewById(R.id.add_new_addr_building_edt_txt);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // A plain TextView becomes the item's action view, so taps reach this activity's onClick
        // rather than onOptionsItemSelected.
        TextView doneButtonTextView = new TextView(this);
        doneButtonTextView.setText(getString(R.string.add_addr_done_btn) + "  ");
        doneButtonTextView.setTextColor(getResources().getColor(R.color.colorWhite));
        doneButtonTextView.setOnClickListener(this);
        int p = 5;
        // setPadding takes pixels, so this is 5 px on the left and right with no vertical padding.
        doneButtonTextView.setPadding(p, 0, p, 0);
        doneButtonTextView.setTypeface(null, Typeface.NORMAL);
        doneButtonTextView.setTextSize(16.0f);
        MenuItem doneItem = menu.add(Menu.NONE, DONE_ID, 1, "" + getString(R.string.add_addr_done_btn)).setActionView(doneButtonTextView);
        // SHOW_AS_ACTION_ALWAYS keeps Done in the toolbar instead of the overflow menu.
        doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onClick(View v) {
        // This handler is set only on the Done view. The keyboard is hidden first, but a failing
        // validator's requestFocus can bring it back.
        hideKeyboard();
        validateAddrFieldsMethod();
    }


    /**
     * Example: a valid block and unit with a blank street pass the first two checks.
     * ValidateStreetName then fails and returns here, so the postal code is not checked and
     * nothing is sent.
     */
    private void validateAddrFieldsMethod() {
        if (!ValidateBlock()) {
            return;
        }

        if (!ValidateUnit()) {
            return;
        }

        if (!ValidateStreetName()) {
            return;
        }

        if (!ValidatePostalCode()) {
            return;
        }

        callStoreAddrApiReqMethod();
    }

    /**
     * Saves the checked form through store_address: block and unit go as address lines 1 and 2, the
     * street as address. On success the caller gets RESULT_OK and reloads its addresses.
     */
    private void callStoreAddrApiReqMethod() {
        // The dialog is shown only if it is not already visible, and it is dismissed in both
        // callbacks.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Each typed value is trimmed before sending, four slots go as empty strings, and building
        // is sent as typed even though no validator looks at it.
        apiService.stoAddrApiReq(loginPrefManager.getLangCode(), loginPrefManager.getUserId(), loginPrefManager.getUserToken(),
                add_new_addr_block_edt_txt.getText().toString().trim(), add_new_addr_unit_edt_txt.getText().toString().trim(), "",
                add_new_addr_post_code_edt_txt.getText().toString().trim(), "", add_new_addr_building_edt_txt.getText().toString().trim(),
                add_new_addr_street_edt_txt.getText().toString().trim(), "", "").enqueue(new Callback<StoreAddress>() {
            @Override
            public void onResponse(Call<StoreAddress> call, Response<StoreAddress> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The server message is shown for any reply code, but only 200 closes the
                    // screen. A null body throws here and is caught below, after the dialog has
                    // already been dismissed.
                    showShortToastMessage(response.body().getResponse().getMessage());
                    if (response.body().getResponse().getHttpCode() == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<StoreAddress> call, Throwable t) {
                // On a network failure the dialog is dismissed and the error is logged, and the
                // form keeps its contents so the user can tap Done again.
                Log.e("onFailure", "" + t.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Block is optional: an empty or blank field passes and clears any error. Non-empty text fails
     * only if it is longer than 255 characters after trimming; for example, 256 characters sets
     * the error and moves focus here.
     */
    private boolean ValidateBlock() {
        if (add_new_addr_block_edt_txt.getText().toString().trim().isEmpty()) {
            add_new_addr_block_txt_input_layout.setErrorEnabled(false);
            return true;
        } else {
            if (add_new_addr_block_edt_txt.getText().toString().trim().length() > 255) {
                add_new_addr_block_txt_input_layout.setError(getString(R.string.err_msg_block_code_length_txt));
                requestFocus(add_new_addr_block_edt_txt);
                return false;
            } else {
                add_new_addr_block_txt_input_layout.setErrorEnabled(false);
            }
        }
        return true;
    }


    /**
     * Unit follows the same rule as block: blank passes, and more than 255 trimmed characters
     * fails and takes focus.
     */
    private boolean ValidateUnit() {
        if (add_new_addr_unit_edt_txt.getText().toString().trim().isEmpty()) {
            add_new_addr_unit_txt_input_layout.setErrorEnabled(false);
            return true;
        } else {
            if (add_new_addr_unit_edt_txt.getText().toString().trim().length() > 255) {
                add_new_addr_unit_txt_input_layout.setError(getString(R.string.err_msg_unit_code_length_txt));
                requestFocus(add_new_addr_unit_edt_txt);
                return false;
            } else {
                add_new_addr_unit_txt_input_layout.setErrorEnabled(false);
            }
        }
        return true;
    }

    /**
     * Street is required: blank text sets the error and takes focus. Any non-blank text passes,
     * with no length limit.
     */
    private boolean ValidateStreetName() {
        if (add_new_addr_street_edt_txt.getText().toString().trim().isEmpty()) {
            add_new_addr_street_txt_input_layout.setError(getString(R.string.err_msg_street_name));
            requestFocus(add_new_addr_street_edt_txt);
            return false;
        } else {
            add_new_addr_street_txt_input_layout.setErrorEnabled(false);
        }
        return true;
    }


    /**
     * Postal code is required, and more than 16 characters fails. For example, 17 characters shows
     * the length error and keeps focus on the field.
     */
    private boolean ValidatePostalCode() {
        if (add_new_addr_post_code_edt_txt.getText().toString().trim().isEmpty()) {
            add_new_addr_post_code_txt_input_layout.setError(getString(R.string.err_msg_postal_code));
            requestFocus(add_new_addr_post_code_edt_txt);
            return false;
        } else {

            if (add_new_addr_post_code_edt_txt.getText().toString().length() > 16) {
                add_new_addr_post_code_txt_input_layout.setError(getString(R.string.err_msg_postal_code_length));
                requestFocus(add_new_addr_post_code_edt_txt);
                return false;
            } else {
                add_new_addr_post_code_txt_input_layout.setErrorEnabled(false);
            }
        }
        return true;
    }


    /**
     * The soft-input mode is changed only when the view actually took focus, so the keyboard opens
     * on the field that failed.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * One watcher class serves both watched fields and tells them apart by the id of the view it
     * was built with.
     */
    private class MyTextWatcher implements TextWatcher {

        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * After each edit the matching field is revalidated, so its error appears or clears while
         * the user types. Any other id does nothing.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {

                case R.id.add_new_addr_street_edt_txt:
                    ValidateStreetName();
                    break;
                case R.id.add_new_addr_post_code_edt_txt:
                    ValidatePostalCode();
                    break;
            }
        }
    }

    /**
     * getCurrentFocus returns null when no view has focus, and then there is no window token to
     * hide the keyboard from.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
