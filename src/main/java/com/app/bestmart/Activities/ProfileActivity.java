/*
 * Shows the signed-in user's profile, lets them edit it and change their password. onCreate
 * inflates the layout, and InitializeProfileView then binds the views, attaches a watcher that
 * revalidates each field as it is edited, wires both buttons and loads the current details to
 * prefill the form. Each button runs a chain of validators that stops at the first failure, and
 * only then enqueues a Retrofit call carrying the user id and token from loginPrefManager. All
 * three requests share the inherited progressDialog, which is shown before enqueueing and
 * dismissed in the callbacks. The current password is checked locally against the hash stored
 * under "login_password", and a successful change replaces that hash.
 */
package com.app.bestmart.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.UpdatePassword;
import com.app.bestmart.RequestModels.UpdateProfile;
import com.app.bestmart.RequestModels.UserData;
import com.app.bestmart.RequestModels.UserDetails;
import com.app.bestmart.WebService.ApiService;
import com.app.bestmart.WebService.Webdata;
import com.hbb20.CountryCodePicker;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseNoActionBarActivity {

    private Button prof_update_btn;
    /**
     * Profile fields sent by updateProfile; the phone field is read through ccpProfile rather than
     * directly.
     */
    private EditText prof_first_name_text, prof_last_name_text, prof_email_text, prof_phn_no_text;

    private Button prof_change_pswd_btn;
    private EditText prof_current_pswd_text, prof_new_pswd_text, prof_conf_pwd_edt_txt;
    /**
     * Holds the selected country code and, once the phone field is registered with it, composes
     * and validates the full international number.
     */
    private CountryCodePicker ccpProfile;

    private TextView prof_change_password_txt_view;
    /**
     * Password section container, hidden together with its heading for accounts flagged as
     * Facebook sign-ins.
     */
    private LinearLayout fb_signin_hide;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_layout);
        // Everything else happens here, after setContentView, because every findViewById in it
        // needs the inflated layout.
        InitializeProfileView();
    }
    private void InitializeProfileView() {
        getSupportActionBar().setTitle("" + getString(R.string.profile_activity_toolbar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.tool_bar_back_arrow_white_24dp);

        prof_first_name_text = findViewById(R.id.prof_first_name_edt_txt);
        prof_last_name_text = findViewById(R.id.prof_last_name_edt_txt);
        prof_email_text = findViewById(R.id.prof_email_edt_txt);
        prof_phn_no_text = findViewById(R.id.prof_phone_no_edt_txt);

        prof_update_btn = findViewById(R.id.prof_update_btn);
        prof_update_btn.setTypeface(getBoldFontTupeface(ProfileActivity.this));


        ccpProfile = findViewById(R.id.ccpProfile);
        // After registration the picker reads the typed digits, so isValidFullNumber and
        // getFullNumberWithPlus combine the chosen country code with this field's text.
        ccpProfile.registerCarrierNumberEditText(prof_phn_no_text);


        prof_change_password_txt_view = findViewById(R.id.prof_change_password_txt_view);
        fb_signin_hide = findViewById(R.id.fb_signin_hide);
        // Only the heading and the section are hidden; the change-password button is still bound
        // below.
        if (loginPrefManager.getBooleanValue("fb_sign_in")) {
            prof_change_password_txt_view.setVisibility(View.GONE);
            fb_signin_hide.setVisibility(View.GONE);
        }
        prof_change_password_txt_view.setTypeface(getBoldFontTupeface(ProfileActivity.this));

        prof_current_pswd_text = findViewById(R.id.prof_crt_pwd_edt_txt);
        prof_new_pswd_text = findViewById(R.id.prof_new_pwd_edt_txt);
        prof_conf_pwd_edt_txt = findViewById(R.id.prof_conf_pwd_edt_txt);

        prof_change_pswd_btn = findViewById(R.id.prof_change_pass_btn);
        prof_change_pswd_btn.setTypeface(getBoldFontTupeface(ProfileActivity.this));

        // Each watcher keeps its own field and dispatches on that field's id, so one class serves
        // all seven fields.
        prof_first_name_text.addTextChangedListener(new MyProfTextWatcher(prof_first_name_text));
        prof_last_name_text.addTextChangedListener(new MyProfTextWatcher(prof_last_name_text));
        prof_email_text.addTextChangedListener(new MyProfTextWatcher(prof_email_text));
        prof_phn_no_text.addTextChangedListener(new MyProfTextWatcher(prof_phn_no_text));
        prof_current_pswd_text.addTextChangedListener(new MyProfTextWatcher(prof_current_pswd_text));
        prof_new_pswd_text.addTextChangedListener(new MyProfTextWatcher(prof_new_pswd_text));
        prof_conf_pwd_edt_txt.addTextChangedListener(new MyProfTextWatcher(prof_conf_pwd_edt_txt));

        UpdateButtonClickActionCall();
        ChangePasswordButtonClickActionCall();

        // Runs after the watchers are attached, so the setText calls in setValuesToProfileFields
        // trigger validation of the prefilled values.
        getUserDetails();

    }

    /**
     * Loads the stored profile and hands it to setValuesToProfileFields; the dialog shown here is
     * dismissed on a response, on a failure or on an exception.
     */
    private void getUserDetails() {
        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            ApiService myAPI = Webdata.getRetrofit().create(ApiService.class);
            Call<UserDetails> userDetailsCall = myAPI.userDetailsApiReq(loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken());
            userDetailsCall.enqueue(new Callback<UserDetails>() {

                @Override
                public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                    try {
                        // Logs the raw HTTP response before any body parsing, so it is recorded
                        // even if the body is null.
                        Log.e("UserDetails", response.raw().toString());

                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        // The code checks the status code inside the body, not the HTTP status,
                        // and handles only 200 and 400; any other code just leaves the dialog
                        // dismissed.
                        if (response.body().getResponse().getHttpCode() == 200) {

                            setValuesToProfileFields(response.body().getResponse().getUserData());
                        } else if (response.body().getResponse().getHttpCode() == 400) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserDetails> call, Throwable t) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Log.e("UserDetailsonFailure", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Reads only the first entry of the list, so an empty list throws IndexOutOfBoundsException,
     * which the caller's catch absorbs.
     */
    private void setValuesToProfileFields(List<UserData> dataList) {

        prof_first_name_text.setText(dataList.get(0).getFirstName());
        prof_last_name_text.setText(dataList.get(0).getLastName());
        prof_email_text.setText(dataList.get(0).getEmail());
        // The stored mobile goes to the picker, which fills the registered phone field and the
        // country code from one full number.
        ccpProfile.setFullNumber(dataList.get(0).getMobile());
    }

    private void UpdateButtonClickActionCall() {
        prof_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateProfileFields();
            }
        });
    }

    private void ChangePasswordButtonClickActionCall() {
        prof_change_pswd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateChangePasswordFields();
            }
        });
    }


    /**
     * The toolbar's up arrow closes the screen instead of navigating to a parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order (first name, email, mobile) and stop at the first failure, so only that
     * field gets a fresh error; the last name is not part of this chain.
     */
    private void ValidateProfileFields() {
        if (!validateFirstName()) {
            return;
        }
        if (!validateEmail()) {
            return;
        }
        if (!validateMobile()) {
            return;
        }
        updateProfile();
    }

    /**
     * Sends the raw, untrimmed field text, so spaces around a first name or email that passed the
     * trimmed checks still reach the server.
     */
    private void updateProfile() {
        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            ApiService myAPI = Webdata.getRetrofit().create(ApiService.class);
            Call<UpdateProfile> updateProfileCall = myAPI.updateProfApiReq(prof_first_name_text.getText().toString(),
                    prof_last_name_text.getText().toString(),
                    prof_email_text.getText().toString(),
                    ccpProfile.getFullNumberWithPlus(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken());
            updateProfileCall.enqueue(new Callback<UpdateProfile>() {

                @Override
                public void onResponse(Call<UpdateProfile> call, Response<UpdateProfile> response) {
                    try {
                        // The dialog is dismissed before anything else so that a parsing exception
                        // below cannot leave it showing.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        Log.e("UpdateProfile", response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                            // On success the locally cached number is updated under "phn_number"
                            // so it matches what the server now holds.
                            loginPrefManager.setPhoneNumber("phn_number", ccpProfile.getFullNumberWithPlus());
                        } else if (response.body().getResponse().getHttpCode() == 400) {
                            Toast.makeText(ProfileActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<UpdateProfile> call, Throwable t) {
                    Log.e("ProfileonFailure", "- " + t.getMessage());
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Checks run in order (current, new, confirm) and stop at the first failure; updatePassword
     * runs only if all three pass.
     */
    private void ValidateChangePasswordFields() {
        if (!validateCurrentPassword()) {
            return;
        }
        if (!validateNewPassword()) {
            return;
        }
        if (!ValidateConfirmPassword()) {
            return;
        }
        updatePassword();
    }

    private void updatePassword() {
        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            ApiService myAPI = Webdata.getRetrofit().create(ApiService.class);
            // All three password texts go to the server untrimmed, even though the validators trim
            // before their empty checks.
            Call<UpdatePassword> updatePasswordCall = myAPI.updatePassWordApiReq(prof_current_pswd_text.getText().toString(),
                    prof_new_pswd_text.getText().toString(),
                    prof_conf_pwd_edt_txt.getText().toString(),
                    loginPrefManager.getUserId(),
                    loginPrefManager.getUserToken());
            updatePasswordCall.enqueue(new Callback<UpdatePassword>() {

                @Override
                public void onResponse(Call<UpdatePassword> call, Response<UpdatePassword> response) {
                    try {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        Log.e("UpdatePassword", response.raw().toString());
                        if (response.body().getResponse().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                            // The hash is taken from the new-password field before that field is
                            // cleared below, so later current-password checks compare against the
                            // new password.
                            loginPrefManager.setStringValue("login_password", loginPrefManager.getPasswordHash(prof_new_pswd_text.getText().toString()));
                            // Each setText("") fires that field's watcher, which sets an "empty"
                            // error, so setError(null) must follow each clear to leave the form
                            // without errors.
                            prof_current_pswd_text.setText("");
                            prof_current_pswd_text.setError(null);
                            prof_new_pswd_text.setText("");
                            prof_new_pswd_text.setError(null);
                            prof_conf_pwd_edt_txt.setText("");
                            prof_conf_pwd_edt_txt.setError(null);
                        } else if (response.body().getResponse().getHttpCode() == 400) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<UpdatePassword> call, Throwable t) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Log.e("UpdatePasswordonFailure", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }
//-----------------------------VALIDATION PART---------------------------------------//

    private boolean validateFirstName() {
        // Trimming makes a name of only spaces count as empty.
        if (prof_first_name_text.getText().toString().trim().isEmpty()) {
            prof_first_name_text.setError(getString(R.string.err_msg_prof_fname));
            return false;
        } else {
            prof_first_name_text.setError(null);
        }
        return true;
    }

    /**
     * Same empty-after-trim rule as the first name; only the validation chain and the watcher
     * decide when a check runs.
     */
    private boolean validateLastName() {
        if (prof_last_name_text.getText().toString().trim().isEmpty()) {
            prof_last_name_text.setError(getString(R.string.err_msg_prof_lname));
            return false;
        } else {
            prof_last_name_text.setError(null);
        }
        return true;
    }

    private boolean validateEmail() {
        String email = prof_email_text.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            prof_email_text.setError(getString(R.string.err_msg_prof_email));
            return false;
        } else {
            prof_email_text.setError(null);
        }

        return true;
    }

    private boolean validateMobile() {
        // The check goes through the picker instead of this string, so the whole number is judged
        // against the selected country code.
        String phoneNo = prof_phn_no_text.getText().toString();
        if (!ccpProfile.isValidFullNumber()) {
            prof_phn_no_text.setError(getString(R.string.err_msg_phn_no));
            return false;
        } else
            prof_phn_no_text.setError(null);
        return true;
    }

    private boolean validateCurrentPassword() {
        if (prof_current_pswd_text.getText().toString().trim().isEmpty()) {
            prof_current_pswd_text.setError(getString(R.string.err_msg_current_pswd));
            return false;
        } else if (!loginPrefManager.getPasswordHash(prof_current_pswd_text.getText().toString()).equals("" + loginPrefManager.getStringValue("login_password"))) {
            prof_current_pswd_text.setError(getString(R.string.err_msg_mismatch));
            return false;
        } else {
            prof_current_pswd_text.setError(null);
        }
        return true;
    }

    private boolean validateNewPassword() {
        // The pattern runs on the trimmed text, so "  Ab12  " is judged as "Ab12", which has four
        // characters and fails the six-character minimum.
        String password = prof_new_pswd_text.getText().toString().trim();
        if (prof_new_pswd_text.getText().toString().trim().isEmpty()) {
            prof_new_pswd_text.setError(getString(R.string.err_msg_new_pswd));
            return false;
        } else if (!isValidPassword(password)) {
            prof_new_pswd_text.setError(getString(R.string.err_msg_pswd_minimum));
            // Focus moves only on a pattern failure, not when the field is empty.
            prof_new_pswd_text.requestFocus();
            return false;
        } else {
            prof_new_pswd_text.setError(null);
        }
        return true;
    }

    private boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        // Needs at least one digit, one lowercase and one uppercase letter, and six or more
        // characters: "Abc123" matches, "abc123" fails for lack of an uppercase letter, "Ab1" is
        // too short.
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{6,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }

    private boolean ValidateConfirmPassword() {
        if (prof_conf_pwd_edt_txt.getText().toString().trim().isEmpty()) {
            prof_conf_pwd_edt_txt.setError(getString(R.string.err_msg_cnf_pswd));
            return false;
        } else if (!prof_conf_pwd_edt_txt.getText().toString().equals(prof_new_pswd_text.getText().toString())) {
            prof_conf_pwd_edt_txt.setError(getString(R.string.err_msg_pswd_match));
            return false;
        } else {
            prof_conf_pwd_edt_txt.setError(null);
        }
        return true;
    }

    /**
     * Relies on the platform's EMAIL_ADDRESS pattern, which must match the whole string.
     */
    private static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Same shape as isValidEmail, using the platform PHONE pattern against the whole string.
     */
    private static boolean isValidPhoneNumber(String target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Turns each edit into a call to the validator of the field the watcher was built with, so
     * errors show as the user types.
     */
    private class MyProfTextWatcher implements TextWatcher {

        private final View view;

        private MyProfTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // The last-name field has no case here, so typing in it triggers no validation.
            switch (view.getId()) {
                case R.id.prof_first_name_edt_txt:
                    validateFirstName();
                    break;
                case R.id.prof_email_edt_txt:
                    validateEmail();
                    break;
                case R.id.prof_phone_no_edt_txt:
                    validateMobile();
                    break;
                // Each keystroke in the current-password field hashes the text and compares it
                // with the stored hash.
                case R.id.prof_crt_pwd_edt_txt:
                    validateCurrentPassword();
                    break;
                case R.id.prof_new_pwd_edt_txt:
                    validateNewPassword();
                    break;
                case R.id.prof_conf_pwd_edt_txt:
                    ValidateConfirmPassword();
                    break;
            }
        }
    }

    @Override
    public void showShortToastMessage(final String message) {
        super.showShortToastMessage(message);
    }
}
