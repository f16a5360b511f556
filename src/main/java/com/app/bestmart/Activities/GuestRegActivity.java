/*
 * Collects a guest's name, email, phone and address, checks the fields, asks the server for an OTP
 * by email, then sends the full registration together with the code the user enters. Each field is
 * checked live as the user types, and all of them are checked again in a fixed order on submit. A
 * successful OTP request builds a Bundle from the form and hands it to GuestRegOTPDialog, which
 * passes it back with the entered code through GuestRegVerifyOTPCallMethod. On registration
 * success the returned user id and token are stored in loginPrefManager, the session is marked as
 * a guest, and the screen is replaced by GuestCheckoutActivity. An inherited progress dialog is
 * shown before each request and dismissed on response, failure and exception.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.CustomViews.OTPDailog.GuestRegOTPDialog;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.GuestRegMob.GuestRegMobReq;
import com.app.bestmart.RequestModels.GuestRegOTP.GuestOTPReq;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the dialog's callback interface so GuestRegOTPDialog can hand the form bundle and OTP
 * back to this activity.
 */
public class GuestRegActivity extends BaseNoActionBarActivity implements GuestRegOTPDialog.GuestOTPDialogInterface {

    private Toolbar guest_reg_toolbar;
    private EditText guest_reg_first_name_edt_txt, guest_reg_last_name_edt_txt, guest_reg_email_edt_txt,
            guest_reg_mobile_edt_txt, guest_reg_block_edt_txt, guest_reg_unit_edt_txt, guest_reg_street_name_edt_txt,
            guest_reg_postal_code_edt_txt, guest_reg_build_name_edt_txt;
    private CountryCodePicker ccpGuest;
    private Button guest_reg_submit_btn;
    /**
     * Stays null until an OTP request returns 200; the registration success path uses it to close
     * the dialog before leaving.
     */
    private GuestRegOTPDialog guestRegOTPDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_reg_layout);

        //  Init tool bar
        guest_reg_toolbar = findViewById(R.id.guest_reg_toolbar);
        guest_reg_toolbar.setTitle("" + getString(R.string.guest_reg_reg_txt));
        guest_reg_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        // setSupportActionBar must come before getSupportActionBar, which returns the action bar
        // backed by this toolbar only after it has been set.
        setSupportActionBar(guest_reg_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The toolbar arrow takes the same path as the system back button.
        guest_reg_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must run after setContentView, because every findViewById inside it needs the inflated
        // layout.
        InitView();
    }

    //  Init view
    private void InitView() {
        //  First name
        guest_reg_first_name_edt_txt = findViewById(R.id.guest_reg_first_name_edt_txt);
        // Each watcher keeps its own EditText so afterTextChanged can switch on that view's id and
        // rerun only the matching validator.
        guest_reg_first_name_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_first_name_edt_txt));

        //  Last name
        guest_reg_last_name_edt_txt = findViewById(R.id.guest_reg_last_name_edt_txt);
        guest_reg_last_name_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_last_name_edt_txt));

        //  Email
        guest_reg_email_edt_txt = findViewById(R.id.guest_reg_email_edt_txt);
        guest_reg_email_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_email_edt_txt));

        //  Mobile
        guest_reg_mobile_edt_txt = findViewById(R.id.guest_reg_mobile_edt_txt);
        guest_reg_mobile_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_mobile_edt_txt));

        //  Block
        guest_reg_block_edt_txt = findViewById(R.id.guest_reg_block_edt_txt);
        guest_reg_block_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_block_edt_txt));

        //  Unit
        guest_reg_unit_edt_txt = findViewById(R.id.guest_reg_unit_edt_txt);
        guest_reg_unit_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_unit_edt_txt));

        //  Street name
        guest_reg_street_name_edt_txt = findViewById(R.id.guest_reg_street_name_edt_txt);
        guest_reg_street_name_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_street_name_edt_txt));

        //  Postal code
        guest_reg_postal_code_edt_txt = findViewById(R.id.guest_reg_postal_code_edt_txt);
        guest_reg_postal_code_edt_txt.addTextChangedListener(new GuestRegActivity.GuestRegTextWatcher(guest_reg_postal_code_edt_txt));

        //  Building name
        guest_reg_build_name_edt_txt = findViewById(R.id.guest_reg_build_name_edt_txt);

        //  Country code picker
        ccpGuest = findViewById(R.id.ccpguest);
        // Ties the mobile field to the picker, so isValidFullNumber and getFullNumberWithPlus
        // combine that field's digits with the selected country code.
        ccpGuest.registerCarrierNumberEditText(guest_reg_mobile_edt_txt);

        //  Submit button
        guest_reg_submit_btn = findViewById(R.id.guest_reg_submit_btn);
        // getBoldFontTupeface and the progressDialog, apiService and loginPrefManager fields used
        // below are inherited from the base activity.
        guest_reg_submit_btn.setTypeface(getBoldFontTupeface(this));
        guest_reg_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting never calls the API directly; the request goes out only if every
                // validator passes.
                validateGuestFields();
            }
        });
    }

    //  Validate fields
    private void validateGuestFields() {
        // Validators stop at the first failure, so on submit only that field gets its error set.
        // With an empty first name and a bad email, only the first name is flagged, unless the
        // email watcher flagged it earlier.
        try {
            if (!validateFirstName()) return;
            if (!validateLastName()) return;
            if (!validateEmail()) return;
            if (!validateMobile()) return;
            if (!validateBlock()) return;
            if (!validateUnit()) return;
            if (!validateStreetName()) return;
            if (!validatePostalCode()) return;
            // Reached only when all eight checks pass. The building name has no check and is sent
            // as typed.
            callGuestRegOTPApiReqMethod();
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    //  Guest OTP request api call method
    private void callGuestRegOTPApiReqMethod() {
        try {
            // Shows the dialog only if it is not already up, so a second submit does not call show
            // again.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            // This step sends only the language code, the stored user id and the trimmed email.
            // The phone and address are kept on the device until the verify step.
            apiService.guestOTPApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    guest_reg_email_edt_txt.getText().toString().trim()).enqueue(new Callback<GuestOTPReq>() {
                @Override
                public void onResponse(Call<GuestOTPReq> call, Response<GuestOTPReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Only an HTTP code of 200 inside the response body opens the OTP dialog.
                        // Any other code shows the server message; a missing body throws into the catch below.
                        if (response.body().getResponse().getHttpCode() == 200) {

                            // Fields are read when the response arrives, not at submit, so edits
                            // made during the request are what go into the bundle. These keys must
                            // match the ones read in GuestRegVerifyOTPCallMethod.
                            Bundle bundle = new Bundle();
                            bundle.putString("first_name", guest_reg_first_name_edt_txt.getText().toString());
                            bundle.putString("last_name", guest_reg_last_name_edt_txt.getText().toString());
                            bundle.putString("guest_email", guest_reg_email_edt_txt.getText().toString().trim());
                            // Full number with a plus from the picker. For example, country code
                            // 65 with digits 91234567 gives "+6591234567".
                            bundle.putString("guest_mobile", "" + ccpGuest.getFullNumberWithPlus());
                            bundle.putString("block", guest_reg_block_edt_txt.getText().toString());
                            bundle.putString("unit", guest_reg_unit_edt_txt.getText().toString());
                            bundle.putString("street_name", guest_reg_street_name_edt_txt.getText().toString());
                            bundle.putString("postal_code", guest_reg_postal_code_edt_txt.getText().toString());
                            bundle.putString("building", guest_reg_build_name_edt_txt.getText().toString());

                            // A new dialog is built for each successful request. The listener is
                            // registered before show so the dialog can call back into this
                            // activity.
                            guestRegOTPDialog = new GuestRegOTPDialog(GuestRegActivity.this, bundle);
                            guestRegOTPDialog.callGuestOTPDialogInterface(GuestRegActivity.this);
                            guestRegOTPDialog.show();
                        } else {
                            // On a non-200 code the progress dialog is already closed, so the user
                            // stays on the form with the server's message.
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GuestOTPReq> call, Throwable t) {
                    // A network failure only closes the progress dialog; no message is shown.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    //  Guest registration method
    @Override
    public void GuestRegVerifyOTPCallMethod(Bundle bundle, String otpNum) {
        // Called by the OTP dialog. It sends the code and every bundled field to the registration
        // endpoint, with the login type taken from a string resource.
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            Log.e("", "" + loginPrefManager.getLangCode());
            Log.e("", "" + loginPrefManager.getUserId());
            // guest_mobile is the full international number built from the picker, not the raw
            // mobile field text.
            apiService.guestRegMobApiReq(loginPrefManager.getLangCode(),
                    loginPrefManager.getUserId(),
                    getString(R.string.login_type_num),
                    otpNum,
                    bundle.getString("first_name"),
                    bundle.getString("last_name"),
                    bundle.getString("guest_email"),
                    bundle.getString("guest_mobile"),
                    bundle.getString("block"),
                    bundle.getString("unit"),
                    bundle.getString("street_name"),
                    bundle.getString("postal_code"),
                    bundle.getString("building")).enqueue(new Callback<GuestRegMobReq>() {
                @Override
                public void onResponse(Call<GuestRegMobReq> call, Response<GuestRegMobReq> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (response.body().getResponse().getHttpCode() == 200) {
                            // The returned user id and token replace the stored ones, so later
                            // calls that read them from loginPrefManager use the new guest
                            // account.
                            loginPrefManager.setStringValue("user_id", "" + response.body().getResponse().getUserId());
                            loginPrefManager.setStringValue("user_token", "" + response.body().getResponse().getToken());
                            // Marks the session as a guest and stores the full number under
                            // "phn_number".
                            loginPrefManager.setBooleanValue("guest_user", true);
                            loginPrefManager.setPhoneNumber("phn_number", "" + bundle.getString("guest_mobile"));

                            // Guarded because the field is only set after a successful OTP
                            // request, and the dialog may already be closed.
                            if (guestRegOTPDialog != null && guestRegOTPDialog.isShowing()) {
                                guestRegOTPDialog.dismiss();
                            }

                            // finish() removes this screen from the back stack, so pressing back
                            // from checkout does not return to the form.
                            Intent intent = new Intent(GuestRegActivity.this, GuestCheckoutActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // This path does not dismiss the OTP dialog, so it stays open behind
                            // the toast.
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GuestRegMobReq> call, Throwable t) {
                    // The failure is logged and the progress dialog closed; the user sees no
                    // message.
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    //  Validate first name
    private boolean validateFirstName() {
        // Trimming makes whitespace-only input count as empty. setError(null) clears an error
        // shown on an earlier pass.
        if (guest_reg_first_name_edt_txt.getText().toString().trim().isEmpty()) {
            guest_reg_first_name_edt_txt.setError(getString(R.string.err_msg_prof_fname));
            return false;
        } else {
            guest_reg_first_name_edt_txt.setError(null);
        }
        return true;
    }

    //  Validate last name
    private boolean validateLastName() {
        if (guest_reg_last_name_edt_txt.getText().toString().trim().isEmpty()) {
            guest_reg_last_name_edt_txt.setError(getString(R.string.err_msg_prof_lname));
            return false;
        } else {
            guest_reg_last_name_edt_txt.setError(null);
        }
        return true;
    }

    //  Validate email
    private boolean validateEmail() {
        String email = guest_reg_email_edt_txt.getText().toString().trim();
        // The check uses trimmed text, as do the OTP request and the bundle.
        if (email.isEmpty() || !isValidEmail(email)) {
            // The same message is used for an empty address and a malformed one.
            guest_reg_email_edt_txt.setError(getString(R.string.err_msg_prof_email));
            return false;
        } else {
            guest_reg_email_edt_txt.setError(null);
        }
        return true;
    }

    //  Validate mobile
    private boolean validateMobile() {
        // Validity is decided by the picker for the selected country, not by a pattern in this
        // class.
        if (!ccpGuest.isValidFullNumber()) {
            guest_reg_mobile_edt_txt.setError(getString(R.string.err_msg_phn_no));
            return false;
        } else {
            guest_reg_mobile_edt_txt.setError(null);
        }
        return true;
    }

    //  Validate block
    private boolean validateBlock() {
        // Block is optional: empty passes. Non-empty text is capped at 255 trimmed characters, so
        // 255 passes and 256 fails.
        if (!guest_reg_block_edt_txt.getText().toString().trim().isEmpty()) {
            if (guest_reg_block_edt_txt.getText().toString().trim().length() > 255) {
                guest_reg_block_edt_txt.setError(getString(R.string.err_msg_block_code_length_txt));
                return false;
            } else {
                guest_reg_block_edt_txt.setError(null);
            }
        } else {
            guest_reg_block_edt_txt.setError(null);
        }
        return true;
    }

    //  Validate unit
    private boolean validateUnit() {
        // Same rule as block: optional, with a cap of 255 trimmed characters.
        if (!guest_reg_unit_edt_txt.getText().toString().trim().isEmpty()) {
            if (guest_reg_unit_edt_txt.getText().toString().trim().length() > 255) {
                guest_reg_unit_edt_txt.setError(getString(R.string.err_msg_unit_code_length_txt));
                return false;
            } else {
                guest_reg_unit_edt_txt.setError(null);
            }
        } else {
            guest_reg_unit_edt_txt.setError(null);
        }
        return true;
    }

    //  Validate street name
    private boolean validateStreetName() {
        // Street name is required; whitespace-only text counts as empty.
        if (guest_reg_street_name_edt_txt.getText().toString().trim().isEmpty()) {
            guest_reg_street_name_edt_txt.setError(getString(R.string.err_msg_street_name));
            return false;
        } else {
            guest_reg_street_name_edt_txt.setError(null);
        }
        return true;
    }

    //  Validate postal code
    private boolean validatePostalCode() {
        // Required. The emptiness test trims, but the 16-character cap counts the untrimmed text.
        // For example, 15 digits plus two trailing spaces is 17 characters and fails.
        if (guest_reg_postal_code_edt_txt.getText().toString().trim().isEmpty()) {
            guest_reg_postal_code_edt_txt.setError(getString(R.string.err_msg_postal_code));
            return false;
        } else {
            if (guest_reg_postal_code_edt_txt.getText().toString().length() > 16) {
                guest_reg_postal_code_edt_txt.setError(getString(R.string.err_msg_postal_code_length));
                return false;
            } else {
                guest_reg_postal_code_edt_txt.setError(null);
            }
        }
        return true;
    }

    //  Text watcher for guest registration fields
    public class GuestRegTextWatcher implements TextWatcher {
        /**
         * The field this watcher was built for; its id picks the validator.
         */
        private final View view;

        public GuestRegTextWatcher(View view) {
            this.view = view;
        }

        /**
         * Only afterTextChanged does any work; the other two callbacks are required by
         * TextWatcher.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit reruns one validator, which sets or clears that field's error. The
            // building field has no watcher, so it needs no case here.
            switch (view.getId()) {
                case R.id.guest_reg_first_name_edt_txt:
                    validateFirstName();
                    break;
                case R.id.guest_reg_last_name_edt_txt:
                    validateLastName();
                    break;
                case R.id.guest_reg_email_edt_txt:
                    validateEmail();
                    break;
                case R.id.guest_reg_mobile_edt_txt:
                    validateMobile();
                    break;
                case R.id.guest_reg_block_edt_txt:
                    validateBlock();
                    break;
                case R.id.guest_reg_unit_edt_txt:
                    validateUnit();
                    break;
                case R.id.guest_reg_street_name_edt_txt:
                    validateStreetName();
                    break;
                case R.id.guest_reg_postal_code_edt_txt:
                    validatePostalCode();
                    break;
            }
        }
    }

    //  Email validation
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Same shape as isValidEmail, but matched against Android's PHONE pattern.
     */
    private static boolean isValidPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Delegates to the base class's toast; both response callbacks use it to show the server's
     * message on a non-200 code.
     */
    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }
}
