/*
 * Collects name, email, password and phone for a new account, checks each field as it is typed and
 * again in a fixed order when Register is tapped, then posts the registration through the
 * inherited apiService. A 200 reply stores the returned user id and token in loginPrefManager and
 * opens a PhoneNumberRegOTPDialog with this fragment as its callback. Entering the code leads to
 * GuestRegVerifyOTPCallMethod, which reads that stored id and token back to verify it. The host
 * wires two listeners beforehand: one for the Facebook button, one that is told when sign-up
 * succeeds.
 */
package com.app.bestmart.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.bestmart.Activities.PrivacyPolicyActivity;
import com.app.bestmart.Activities.TermsAndCondtionsActivity;
import com.app.bestmart.BaseActivity.BaseFragment;
import com.app.bestmart.CustomViews.OTPDailog.PhoneNumberRegOTPDialog;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.SignUp;
import com.app.bestmart.RequestModels.signRegistration.CheckOtpRegistration;
import com.hbb20.CountryCodePicker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFragment extends BaseFragment implements PhoneNumberRegOTPDialog.GuestOTPDialogInterface {

    /**
     * Tag for this fragment's log lines; some callbacks log under their own literal tags instead.
     */
    public static final String TAG = "SignUpFragment";
    private EditText sign_up_frag_name_edt_txt, sign_up_frag_email_edt_txt, sign_up_frag_pass_edt_txt, sign_up_frag_phone_no_edt_txt;
    private Button sign_up_frag_reg_btn, btnSignInWithFacebook;
    private CountryCodePicker ccp;
    private TextView inputTermsandCondition;
    private CheckBox cb_terms_conds;
    /**
     * Set through UpdateSignUpCallMethod; the Facebook button calls it without a null check, so it
     * must be set before that button can be tapped.
     */
    private SignUpInterface signUpInterface;

    /**
     * Set through CallSignUp_interface; when null, a successful registration or OTP check leaves
     * the form filled and notifies nobody.
     */
    public signup_interface signupListener;

    /**
     * Listener told after sign-up succeeds; both success paths in this class pass 1.
     */
    public interface signup_interface {
        void signUpInterfaceClickMethod(int i);
    }

    public interface SignUpInterface {
        void UpdateSignUpMethod(int id);

        void GooglePlusClickEvent();

        void FacebookClickEvent();

        void LoginSucess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_up_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*SignInWithFaceBookButtonClickMethod*/
        btnSignInWithFacebook = view.findViewById(R.id.btnFbLogin);
        // Forwards the tap to the host, which owns the Facebook login flow.
        btnSignInWithFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUpInterface.FacebookClickEvent();
            }
        });

        /*Initialization*/
        sign_up_frag_name_edt_txt = view.findViewById(R.id.sign_up_frag_name_edt_txt);
        sign_up_frag_email_edt_txt = view.findViewById(R.id.sign_up_frag_email_edt_txt);
        sign_up_frag_pass_edt_txt = view.findViewById(R.id.sign_up_frag_pass_edt_txt);
        sign_up_frag_phone_no_edt_txt = view.findViewById(R.id.sign_up_frag_phone_no_edt_txt);
        ccp = view.findViewById(R.id.ccp);
        inputTermsandCondition = view.findViewById(R.id.terms_and_condition);

        cb_terms_conds = view.findViewById(R.id.cb_terms_conds);
        sign_up_frag_reg_btn = view.findViewById(R.id.sign_up_frag_reg_btn);
        // getBoldFontTupeface comes from BaseFragment and needs a live context, which this
        // lifecycle point provides.
        sign_up_frag_reg_btn.setTypeface(getBoldFontTupeface(getContext()));
        /*Edit Txt*/
        sign_up_frag_name_edt_txt.addTextChangedListener(new MyTextWatcher(sign_up_frag_name_edt_txt));
        sign_up_frag_email_edt_txt.addTextChangedListener(new MyTextWatcher(sign_up_frag_email_edt_txt));
        sign_up_frag_pass_edt_txt.addTextChangedListener(new MyTextWatcher(sign_up_frag_pass_edt_txt));
        sign_up_frag_phone_no_edt_txt.addTextChangedListener(new MyTextWatcher(sign_up_frag_phone_no_edt_txt));

        // The resource is rendered from HTML first, and the result is wrapped so clickable spans
        // can be attached to the plain characters.
        SpannableString ss = new SpannableString(Html.fromHtml(getResources().getString(R.string.hint_i_agree_the_terms_and_conditions_txt)));

        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), TermsAndCondtionsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour applied by the superclass but drops the underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets index the rendered text, not the HTML source, and the end is exclusive: 32 to 36
        // covers the four characters at 32, 33, 34 and 35. Editing the string resource shifts
        // these ranges.
        ss.setSpan(termsClickableSpan, 32, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacyClickableSpan, 42, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputTermsandCondition.setText(ss);
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick.
        inputTermsandCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from flashing a selection colour.
        inputTermsandCondition.setHighlightColor(Color.TRANSPARENT);

        /* Validate the method */
        SignUpButtonClickMethod();
    }

    /**
     * Attaches the Register tap to the validation chain and binds the phone field to the country
     * picker. The binding is what lets getFullNumberWithPlus join the selected country code with
     * the typed digits at submit time.
     */
    private void SignUpButtonClickMethod() {
        sign_up_frag_reg_btn.setOnClickListener(view ->
                Validate());

        ccp.registerCarrierNumberEditText(sign_up_frag_phone_no_edt_txt);
        ccp.getFormattedFullNumber();
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows a new error per
     * tap. Registration is sent only when all five checks pass.
     */
    private void Validate() {
        if (!validateName())
            return;
        if (!validateEmail())
            return;
        if (!validatePassword())
            return;
        if (!validatePhoneNumber())
            return;
        if (!validateTermsConds())
            return;
        customerRegistration();

    }

    /**
     * Sends the form and handles the reply asynchronously; Retrofit's callbacks run after this
     * method has already returned. The name and password go as typed, while the email is trimmed,
     * matching what validateEmail checked.
     */
    private void customerRegistration() {
        try {
            // progressDialog is inherited and may be null, so every show and dismiss in this class
            // is guarded.
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();

            Log.e(TAG, "sign_up_frag_name_edt_txt.getText().toString(): " + sign_up_frag_name_edt_txt.getText().toString());
            Log.e(TAG, " sign_up_frag_email_edt_txt.getText().toString(): " + sign_up_frag_email_edt_txt.getText().toString());
            Log.e(TAG, "getFullNumberWithPlus: " + ccp.getFullNumberWithPlus());

            // Prefixing with an empty string turns the picker's number into a String parameter.
            apiService.custoRegiApiReq(sign_up_frag_name_edt_txt.getText().toString(), sign_up_frag_email_edt_txt.getText().toString().trim(), sign_up_frag_pass_edt_txt.getText().toString(), "" + ccp.getFullNumberWithPlus(), "1", "2").enqueue(new Callback<SignUp>() {
                @Override
                public void onResponse(Call<SignUp> call, Response<SignUp> response) {
                    // A missing body makes getResponse() throw. That lands in the catch below, so
                    // only a log line results, and the dialog has already been dismissed.
                    try {

                        Log.e("SignupResp", "" + response.raw().toString());
                        // The dialog is dismissed before the body is read, so a bad reply still
                        // does not leave the spinner up.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        // The outcome is decided by the code inside the JSON body, not by the HTTP
                        // status of the transport.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            showShortToastMessage(response.body().getResponse().getMessage());
                            Bundle bundle = new Bundle();

                            // The bundle hands the new account's id and token to the OTP dialog.
                            // The same values go to loginPrefManager, where the verify call reads
                            // them back.
                            bundle.putString("user_id", "" + response.body().getResponse().getUserId());
                            bundle.putString("user_token", response.body().getResponse().getToken());

                            loginPrefManager.setStringValue("user_id", "" + response.body().getResponse().getUserId());
                            loginPrefManager.setStringValue("user_token", "" + response.body().getResponse().getToken());
                            PhoneNumberRegOTPDialog otpDailog = new PhoneNumberRegOTPDialog(getActivity(), bundle, SignUpFragment.this);
                            otpDailog.show();

                            // The form is cleared and the host notified immediately after the OTP
                            // dialog opens, before any code has been entered.
                            if (signupListener != null) {
                                clearSignUpEdtTxtDet();

                                signupListener.signUpInterfaceClickMethod(1);
                            }
                        } else if (response.body().getResponse().getHttpCode() == 400) {
                            showShortToastMessage(response.body().getResponse().getMessage());

                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<SignUp> call, Throwable t) {
                    // Network or parsing failure only dismisses the spinner and logs; the user
                    // sees no message.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    Log.e("SignUponFailure", "- " + t.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /*Validate the method*/

    /*validateName*/
    private boolean validateName() {
        // Only emptiness is checked; whitespace-only names pass. Unlike the other checks, this one
        // does not move focus.
        if (sign_up_frag_name_edt_txt.getText().toString().isEmpty()) {
            sign_up_frag_name_edt_txt.setError(getResources().getString(R.string.err_msg_name));
            return false;
        } else {
            sign_up_frag_name_edt_txt.setError(null);
        }
        return true;
    }

    /*validateEmail*/
    private boolean validateEmail() {
        // Trimmed before testing, so trailing spaces from a keyboard suggestion do not fail the
        // pattern.
        String email = sign_up_frag_email_edt_txt.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            sign_up_frag_email_edt_txt.setError(getString(R.string.err_msg_email_id));
            sign_up_frag_email_edt_txt.requestFocus();
            return false;
        } else {
            sign_up_frag_email_edt_txt.setError(null);
        }
        return true;
    }

    /*validatePassword*/
    private boolean validatePassword() {
        String password = sign_up_frag_pass_edt_txt.getText().toString().trim();
        if (password.isEmpty()) {
            // Both the empty case and the pattern failure show the same minimum-length message.
            sign_up_frag_pass_edt_txt.setError(getResources().getString(R.string.err_msg_pswd_minimum));
            sign_up_frag_pass_edt_txt.requestFocus();
            return false;
        } else if (!isValidPassword(password)) {
            sign_up_frag_pass_edt_txt.setError(getString(R.string.err_msg_pswd_minimum));
            sign_up_frag_pass_edt_txt.requestFocus();
            return false;
        } else {
            sign_up_frag_pass_edt_txt.setError(null);
        }
        return true;
    }

    /**
     * The lookaheads require at least one digit, one lowercase and one uppercase letter anywhere
     * in the text, and the length must be six or more. For example, "abc123" fails for lack of an
     * uppercase letter, "Abc12" fails at five characters, and "Abc123" passes.
     */
    public boolean isValidPassword(final String password) {
        String regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{6,}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /*validatePhoneNumber*/
    private boolean validatePhoneNumber() {
        // Validates the raw field text, not the picker's combined number, and this text is not
        // trimmed.
        String phoneNumber = sign_up_frag_phone_no_edt_txt.getText().toString();
        if (phoneNumber.isEmpty() || !isValidPhoneNumber(phoneNumber)) {
            sign_up_frag_phone_no_edt_txt.setError(getString(R.string.err_msg_phn_no));
            sign_up_frag_phone_no_edt_txt.requestFocus();
            return false;
        } else {
            sign_up_frag_phone_no_edt_txt.setError(null);
        }
        return true;
    }

    /*validateCheckBox*/
    private boolean validateTermsConds() {
        // The error is shown on the terms TextView because the check box itself is not given one.
        if (!cb_terms_conds.isChecked()) {
            inputTermsandCondition.setError(getString(R.string.err_msg_checkbox));
            return false;
        } else {
            inputTermsandCondition.setError(null);
        }
        return true;
    }

    private boolean isValidEmail(String email) {
        // Patterns.EMAIL_ADDRESS is the platform's email pattern; the whole string must match, not
        // just a substring.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isValidPhoneNumber(String phoneNumber) {
        // Patterns.PHONE is the platform's loose phone pattern and must match the whole input; it
        // does not check the number against the selected country.
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }

    /**
     * Clears both values and errors. Emptying the text also fires each field's watcher, which can
     * set a fresh required-field error right after it is cleared.
     */
    private void clearSignUpEdtTxtDet() {
        sign_up_frag_name_edt_txt.setText("");
        sign_up_frag_name_edt_txt.setError(null);
        sign_up_frag_email_edt_txt.setText("");
        sign_up_frag_email_edt_txt.setError(null);
        sign_up_frag_pass_edt_txt.setText("");
        sign_up_frag_pass_edt_txt.setError(null);
        sign_up_frag_phone_no_edt_txt.setText("");
        sign_up_frag_phone_no_edt_txt.setError(null);
        cb_terms_conds.setChecked(false);
        inputTermsandCondition.setError(null);
    }

    /**
     * Runs when the OTP dialog submits a code. The bundle is not read; the id and token come from
     * loginPrefManager, which the registration reply filled.
     */
    @Override
    public void GuestRegVerifyOTPCallMethod(Bundle bundle, String otp) {
        try {
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();

            Log.e("getLangCode", "" + loginPrefManager.getLangCode());
            Log.e("getUserId", "" + loginPrefManager.getUserId());

            apiService.checkOtpRegistration("" + otp, loginPrefManager.getUserToken(), loginPrefManager.getUserId(), "1", loginPrefManager.getLangCode()).enqueue(new Callback<CheckOtpRegistration>() {
                @Override
                public void onResponse(Call<CheckOtpRegistration> call, Response<CheckOtpRegistration> response) {
                    try {
                        Log.e("onResponse", "" + response.raw().toString());
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        // On 200 the form is cleared and the host notified a second time, the same
                        // way as after registration. Any other code just shows the server message.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            Log.e("checkOptverfication ", "" + response.raw().toString());
                            showShortToastMessage(response.body().getResponse().getMessage());
                            if (signupListener != null) {
                                clearSignUpEdtTxtDet();
                                signupListener.signUpInterfaceClickMethod(1);
                            }
                        } else {
                            showShortToastMessage(response.body().getResponse().getMessage());
                        }

                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        // Repeats the dismiss because an exception thrown before the earlier
                        // dismiss would otherwise leave the spinner showing.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<CheckOtpRegistration> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while building or enqueuing the call, such as a null
            // apiService or loginPrefManager.
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    public void CallSignUp_interface(signup_interface listener) {
        signupListener = listener;
    }

    public void UpdateSignUpCallMethod(SignUpInterface signUpInterface) {
        this.signUpInterface = signUpInterface;
    }

    /**
     * Keeps the field it watches so one class can serve every field by switching on the view id.
     */
    private class MyTextWatcher implements TextWatcher {
        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the four edit texts get a watcher, so only the first four cases are reached by
            // this class's own wiring.
            switch (view.getId()) {
                case R.id.sign_up_frag_name_edt_txt:
                    validateName();
                    break;
                case R.id.sign_up_frag_email_edt_txt:
                    validateEmail();
                    break;
                case R.id.sign_up_frag_pass_edt_txt:
                    validatePassword();
                    break;
                case R.id.sign_up_frag_phone_no_edt_txt:
                    validatePhoneNumber();
                    break;
                case R.id.cb_terms_conds:
                    validateTermsConds();
                    break;
            }
        }
    }
}
