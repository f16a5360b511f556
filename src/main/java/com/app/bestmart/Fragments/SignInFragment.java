/*
 * Runs an email-and-password sign-in screen inside a host activity, reading a "DeepLink" extra
 * from that activity's intent to decide whether to offer guest checkout and where to route the
 * user after login. Pressing login validates both fields and then enqueues a Retrofit sign-in
 * call; on success it saves the session values through loginPrefManager and reports a route code
 * through SignInFragmentInterface. A 400 reply of type 2 can lead, after the alert's positive
 * button, to an OTP send request, a PhoneNumberRegOTPDialog, and finally
 * GuestRegVerifyOTPCallMethod, which saves the session the same way. The inherited progressDialog
 * is shown before each request and dismissed in its callbacks. The host must register the
 * interface through CallSignInInterfaceMethod for Facebook clicks and post-login routing to reach
 * it.
 */
package com.app.bestmart.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.bestmart.Activities.ForgotPasswordActivity;
import com.app.bestmart.Activities.GuestRegActivity;
import com.app.bestmart.BaseActivity.BaseFragment;
import com.app.bestmart.CustomViews.OTPDailog.PhoneNumberRegOTPDialog;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.GuestRegOTP.GuestOTPReq;
import com.app.bestmart.RequestModels.SignIn;
import com.app.bestmart.RequestModels.signRegistration.CheckOtpRegistration;
import com.facebook.FacebookSdk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GuestOTPDialogInterface so the OTP dialog opened in callOTPSendApiRequestMethod can
 * hand the entered code back to this fragment.
 */
public class SignInFragment extends BaseFragment implements PhoneNumberRegOTPDialog.GuestOTPDialogInterface {

    public static final String TAG = "SignInFragment";
    private EditText sign_in_frag_email_edt_txt, sign_in_frag_pass_edt_txt;
    private TextView sign_in_frag_forgot_pass_txt_view;
    private Button btnSignInWithFacebook, singn_in_frag_login_btn, singn_in_frag_guest_checkout_btn;
    private LinearLayout sign_in_guest_btn_layout;
    private SignInFragmentInterface signInFragmentInterface;

    /**
     * Holds the host intent's "DeepLink" extra; the empty string means no target and maps to route
     * code 0 after a successful login.
     */
    private String deepLinkBundle = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sign_in_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialised before the Facebook button gets its listener, so this runs before any
        // Facebook click can be passed on to the host.
        FacebookSdk.sdkInitialize(getContext());

        // Read here, before the views are bound, because the guest-checkout visibility below and
        // both post-login routing blocks depend on deepLinkBundle.
        if (getActivity().getIntent() != null) {
            String deepLink = getActivity().getIntent().getStringExtra("DeepLink");
            // Keep the empty default when no deep link was passed
            if (deepLink != null) {
                deepLinkBundle = deepLink;
            }
        }

        sign_in_frag_email_edt_txt = view.findViewById(R.id.sign_in_frag_email_edt_txt);
        sign_in_frag_pass_edt_txt = view.findViewById(R.id.sign_in_frag_pass_edt_txt);
        sign_in_frag_forgot_pass_txt_view = view.findViewById(R.id.sign_in_frag_forgot_pass_txt_view);

        singn_in_frag_login_btn = view.findViewById(R.id.singn_in_frag_login_btn);
        singn_in_frag_login_btn.setTypeface(getBoldFontTupeface(getContext()));

        // Each watcher re-runs its field's validation after every edit, so the error message
        // appears and clears while the user types.
        sign_in_frag_email_edt_txt.addTextChangedListener(new MyTextWatcher(sign_in_frag_email_edt_txt));
        sign_in_frag_pass_edt_txt.addTextChangedListener(new MyTextWatcher(sign_in_frag_pass_edt_txt));

        sign_in_guest_btn_layout = view.findViewById(R.id.sign_in_guest_btn_layout);
        singn_in_frag_guest_checkout_btn = view.findViewById(R.id.singn_in_frag_guest_checkout_btn);
        singn_in_frag_guest_checkout_btn.setTypeface(getBoldFontTupeface(getContext()));

        // Guest checkout is offered only when the screen was opened with the "CheckOut" deep link;
        // every other value, including the empty default, hides it.
        if (deepLinkBundle.equals("CheckOut")) {
            sign_in_guest_btn_layout.setVisibility(View.VISIBLE);
        } else {
            sign_in_guest_btn_layout.setVisibility(View.GONE);
        }

        btnSignInWithFacebook = view.findViewById(R.id.btn_sign_in_with_facebook);
        btnSignInWithFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener stays null until the host calls CallSignInInterfaceMethod, and a
                // click before that is ignored.
                if (signInFragmentInterface != null) {
                    signInFragmentInterface.fbOnclick();
                }
            }
        });
        // Called last because the listeners it sets dereference the view fields assigned above.
        ClickEventMethod();
    }

    /**
     * Wires the forgot-password, login and guest-checkout clicks.
     */
    private void ClickEventMethod() {
        sign_in_frag_forgot_pass_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goForgotPassword = new Intent(getContext(), ForgotPasswordActivity.class);
                // REORDER_TO_FRONT brings an already running ForgotPasswordActivity forward
                // instead of stacking a second one.
                goForgotPassword.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(goForgotPassword);
            }
        });
        singn_in_frag_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Validation();
            }
        });
        singn_in_frag_guest_checkout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent guest_Reg_Intent = new Intent(getActivity(), GuestRegActivity.class);
                startActivity(guest_Reg_Intent);
                // Finishing the host activity means Back from guest registration does not return
                // to this sign-in screen.
                getActivity().finish();
            }
        });
    }

    /**
     * Email is checked first; if it fails, the password is not checked and no request is sent, so
     * only the email field gets the error and focus.
     */
    private void Validation() {
        if (!validateEmail())
            return;

        if (!validatepassword())
            return;

        signInApiReqMethod();
    }

    private void signInApiReqMethod() {
        try {
            // The dialog is shared by all three requests, so it is shown only if not already
            // visible.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            Log.e(TAG, "device_id: " + loginPrefManager.getStringValue("device_id"));
            Log.e(TAG, "device_id: " + loginPrefManager.getStringValue("device_id"));

            // Sends the raw field text (not the trimmed value used by validation), a login type
            // string resource, the stored device id and device token, and the stored user id.
            final Call<SignIn> signInCall = apiService.customSignInApiReq(sign_in_frag_email_edt_txt.getText().toString(), sign_in_frag_pass_edt_txt.getText().toString(), getString(R.string.login_type_num), loginPrefManager.getStringValue("device_id"), loginPrefManager.getStringValue("device_token"), loginPrefManager.getUserId());
            signInCall.enqueue(new Callback<SignIn>() {
                @Override
                public void onResponse(Call<SignIn> call, final Response<SignIn> response) {
                    try {
                        Log.e("SignIn", "" + response.raw().toString());

                        // Dismissed before the body is read, so the dialog is already closed if
                        // reading the body throws into the catch below.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Branches on the httpCode inside the response body, not on the HTTP
                        // status; any code other than 200 or 400 only closes the dialog.
                        if (response.body().getResponse().getHttpCode() == 200) {

                            loginPrefManager.setStringValue("user_id", "" + response.body().getResponse().getUserId());
                            loginPrefManager.setStringValue("user_token", "" + response.body().getResponse().getToken());
                            loginPrefManager.setStringValue("user_image", "" + response.body().getResponse().getImage());
                            // Stores whatever getPasswordHash returns for the password still typed
                            // in the field.
                            loginPrefManager.setStringValue("login_password", loginPrefManager.getPasswordHash(sign_in_frag_pass_edt_txt.getText().toString()));
                            loginPrefManager.setPhoneNumber("phn_number", response.body().getResponse().getMobile());
                            loginPrefManager.setUserLoggedIn(true);
                            loginPrefManager.setBooleanValue("fb_sign_in", false);
                            if (signInFragmentInterface != null) {
                                // Maps the deep link to a route code: "" gives 0, "MyAccounts" 1,
                                // "MyCart" 2, "Favourites" 3, "CheckOut" 4, "finish" 200; any
                                // other value sends no route, though the session values above are
                                // still saved.
                                if (deepLinkBundle.equals("")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(0);
                                } else if (deepLinkBundle.equals("MyAccounts")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(1);
                                } else if (deepLinkBundle.equals("MyCart")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(2);
                                } else if (deepLinkBundle.equals("Favourites")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(3);
                                } else if (deepLinkBundle.equals("CheckOut")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(4);
                                } else if (deepLinkBundle.equals("finish")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(200);
                                }
                            }

                            showShortToastMessage(response.body().getResponse().getMessage());
                        } else if (response.body().getResponse().getHttpCode() == 400) {

                            // The alert shows the server's message; what happens next depends on
                            // which button is pressed.
                            showAlertDialog(getContext(), response.body().getResponse().getMessage(),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                // Only a positive press on a type 2 reply starts the
                                                // OTP flow, packing the returned user id into a
                                                // Bundle that travels on to the dialog and then to
                                                // GuestRegVerifyOTPCallMethod.
                                                if (response.body().getResponse().getType() == 2) {
                                                    Bundle otpValue = new Bundle();
                                                    otpValue.putString("user_id", "" + response.body().getResponse().getUserId());
                                                    Log.e(TAG, "onClick: " + otpValue.getString("user_id", ""));
                                                    callOTPSendApiRequestMethod(otpValue);
                                                }
                                            }
                                        }
                                    }, false);
                        }
                    } catch (Exception e) {
                        // Catches anything thrown while reading the response, such as a missing
                        // body, and only logs it; the dialog was already dismissed above.
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SignIn> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // A network failure only closes the dialog and logs; the user sees no message.
                    Log.e("SignInonFailure", "- " + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    private boolean validateEmail() {
        String email = sign_in_frag_email_edt_txt.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            sign_in_frag_email_edt_txt.setError(getString(R.string.err_msg_email_id));
            sign_in_frag_email_edt_txt.requestFocus();
            return false;
        } else {
            sign_in_frag_email_edt_txt.setError(null);
        }
        return true;
    }

    /**
     * Asks the server to send a registration OTP for the user id in otpValue, using the stored
     * language code.
     */
    private void callOTPSendApiRequestMethod(Bundle otpValue) {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            Log.e(TAG, "getLangCode: " + loginPrefManager.getLangCode());
            Log.e(TAG, "user_id: " + otpValue.getString("user_id", ""));

            final Call<GuestOTPReq> guestOTPCall = apiService.registrationOTPApiReq(loginPrefManager.getLangCode(), otpValue.getString("user_id", ""));
            guestOTPCall.enqueue(new Callback<GuestOTPReq>() {
                @Override
                public void onResponse(Call<GuestOTPReq> call, Response<GuestOTPReq> response) {
                    Log.e("onResponse", "" + response.raw().toString());

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // An HTTP error status brings no body to read.
                    if (response.body() == null) {
                        return;
                    }

                    if (response.body().getResponse().getHttpCode() == 200) {

                        Log.e("reg Opt ", "" + response.raw().toString());

                        showShortToastMessage(response.body().getResponse().getMessage());

                        // Hands over the same Bundle and this fragment as the listener, so the
                        // dialog can pass the user id and typed code back to
                        // GuestRegVerifyOTPCallMethod.
                        PhoneNumberRegOTPDialog phoneNumberRegOTPDialog = new PhoneNumberRegOTPDialog(getActivity(), otpValue, SignInFragment.this);
                        phoneNumberRegOTPDialog.show();

                    } else {
                        // Any non-200 code only shows the server's message, and no dialog is
                        // opened.
                        showShortToastMessage(response.body().getResponse().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<GuestOTPReq> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
            // Closes the dialog if building or enqueueing the call throws.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Uses the trimmed text, so "  abc12 " counts as 5 characters and fails the 6-character
     * minimum; both the empty and short cases show the same message.
     */
    private boolean validatepassword() {
        String password = sign_in_frag_pass_edt_txt.getText().toString().trim();
        if (password.isEmpty()) {
            sign_in_frag_pass_edt_txt.setError(getResources().getString(R.string.err_msg_pswd_minimum));
            sign_in_frag_pass_edt_txt.requestFocus();
            return false;
        }

        if (password.length() < 6) {
            sign_in_frag_pass_edt_txt.setError(getString(R.string.err_msg_pswd_minimum));
            sign_in_frag_pass_edt_txt.requestFocus();
            return false;
        } else {
            sign_in_frag_pass_edt_txt.setError(null);
        }
        return true;
    }

    /**
     * Rejects empty text before matching Android's EMAIL_ADDRESS pattern against the whole string.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Called by PhoneNumberRegOTPDialog with the Bundle from callOTPSendApiRequestMethod and the
     * code the user entered.
     */
    @Override
    public void GuestRegVerifyOTPCallMethod(Bundle guestOTPBundle, String enteredOTP) {
        try {

            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            Log.e("getLangCode", "" + loginPrefManager.getLangCode());
            Log.e("getUserId", "" + loginPrefManager.getUserId());

            // Sends the entered code, the stored user token, the user id from the Bundle, a fixed
            // "1" and the language code.
            final Call<CheckOtpRegistration> guestRegVerificationCall = apiService.checkOtpRegistration("" + enteredOTP, loginPrefManager.getUserToken(), guestOTPBundle.getString("user_id", ""), "1", loginPrefManager.getLangCode());
            guestRegVerificationCall.enqueue(new Callback<CheckOtpRegistration>() {
                @Override
                public void onResponse(Call<CheckOtpRegistration> call, final Response<CheckOtpRegistration> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // On success it repeats the sign-in bookkeeping, so a user verified by OTP
                        // ends up with the same stored session and route as a direct login.
                        if (response.body().getResponse().getHttpCode() == 200) {

                            Log.e("checkOptverfication ", "" + response.raw().toString());

                            loginPrefManager.setStringValue("user_id", "" + response.body().getResponse().getUserId());
                            loginPrefManager.setStringValue("user_token", "" + response.body().getResponse().getToken());
                            loginPrefManager.setStringValue("user_image", "" + response.body().getResponse().getImage());
                            // The password saved here is the text still in the sign-in field from
                            // the original attempt.
                            loginPrefManager.setStringValue("login_password", loginPrefManager.getPasswordHash(sign_in_frag_pass_edt_txt.getText().toString()));
                            loginPrefManager.setPhoneNumber("phn_number", response.body().getResponse().getMobile());
                            loginPrefManager.setUserLoggedIn(true);
                            loginPrefManager.setBooleanValue("fb_sign_in", false);
                            if (signInFragmentInterface != null) {
                                if (deepLinkBundle.equals("")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(0);
                                } else if (deepLinkBundle.equals("MyAccounts")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(1);
                                } else if (deepLinkBundle.equals("MyCart")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(2);
                                } else if (deepLinkBundle.equals("Favourites")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(3);
                                } else if (deepLinkBundle.equals("CheckOut")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(4);
                                } else if (deepLinkBundle.equals("finish")) {
                                    signInFragmentInterface.signInInterfaceClickMethod(200);
                                }
                            }

                            showShortToastMessage(response.body().getResponse().getMessage());
                        } else {
                            // Other codes only show the server's message, leaving the user signed
                            // out.
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        // Dismissed here too because an exception can be thrown before the dismiss
                        // above has run.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckOtpRegistration> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            // Covers failures while building or enqueueing the verification call.
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showShortToastMessage(String message) {
        super.showShortToastMessage(message);
    }

    /**
     * Contract with the host: fbOnclick for the Facebook button, and signInInterfaceClickMethod
     * with a route code of 0 to 4 or 200 after a login or OTP verification succeeds.
     */
    public interface SignInFragmentInterface {
        void fbOnclick();

        void signInInterfaceClickMethod(int id);
    }

    /**
     * Must be called by the host before Facebook clicks or post-login routing are needed; until
     * then both are skipped.
     */
    public void CallSignInInterfaceMethod(SignInFragmentInterface signInFragmentInterface) {
        this.signInFragmentInterface = signInFragmentInterface;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Ties one field to the validator for that field, keyed by the view's id.
     */
    private class MyTextWatcher implements TextWatcher {
        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only afterTextChanged acts; views with any other id fall through the switch with no
            // validation.
            switch (view.getId()) {
                case R.id.sign_in_frag_email_edt_txt:
                    validateEmail();
                    break;
                case R.id.sign_in_frag_pass_edt_txt:
                    validatepassword();
                    break;
            }
        }
    }
}
