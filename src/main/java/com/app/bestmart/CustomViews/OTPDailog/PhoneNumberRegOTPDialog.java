/*
 * Shows a dialog that collects a one-time code during registration. The resend button asks the
 * server, through the inherited apiService, to send the code again for the "user_id" held in the
 * supplied bundle, while the inherited progressDialog is shown. The verify button hands the
 * trimmed code and the same bundle to a caller-supplied listener, then closes the dialog. onCreate
 * must run before either button exists, so all wiring happens there.
 */
package com.app.bestmart.CustomViews.OTPDailog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.app.bestmart.BaseActivity.BaseDialog;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.GuestRegOTP.GuestOTPReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneNumberRegOTPDialog extends BaseDialog {
    public static final String TAG = "PhoneNumberRegOTPDialog";
    private LinearLayout guest_dial_enter_otp_layout;
    private EditText guest_dial_otp_edt_txt_view;
    private Button guest_dial_re_send_btn, guest_dial_verif_btn;
    private GuestOTPDialogInterface guestOTPDialogInterface;
    /**
     * Read for "user_id" when resending, and passed unchanged to the listener on verify; only the
     * first constructor sets it.
     */
    private Bundle bundle;

    public PhoneNumberRegOTPDialog(@NonNull Context context, Bundle bundle, GuestOTPDialogInterface guestOTPDialogInterface) {
        super(context);
        this.bundle = bundle;
        this.guestOTPDialogInterface = guestOTPDialogInterface;
    }

    /**
     * Leaves bundle and listener unset; the listener can be supplied later through
     * callGuestOTPDialogInterface.
     */
    public PhoneNumberRegOTPDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PhoneNumberRegOTPDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_guest_otp_layout);
        // Runs after setContentView so the window spans the full screen width while its height
        // wraps the inflated layout.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        guest_dial_enter_otp_layout = findViewById(R.id.guest_dial_enter_otp_layout);
        guest_dial_otp_edt_txt_view = findViewById(R.id.guest_dial_otp_edt_txt_view);

        guest_dial_re_send_btn = findViewById(R.id.guest_dial_re_send_btn);
        guest_dial_verif_btn = findViewById(R.id.guest_dial_verif_btn);

        clickEvents();
    }

    private void clickEvents() {

        guest_dial_re_send_btn.setOnClickListener(v -> {

            callOTPSendApiRequestMethod();
        });

        guest_dial_verif_btn.setOnClickListener(v -> {

            validateOTPMethod();
        });
    }

    /**
     * call OTP Again Send OTP
     */
    private void callOTPSendApiRequestMethod() {
        try {
            // Shows the spinner only if it is not already visible, so repeated resend taps do not
            // show it twice.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            Log.e(TAG, "getLangCode: " + loginPrefManager.getLangCode());
            Log.e(TAG, "user_id: " + bundle.getString("user_id", ""));

            // The request is queued asynchronously; the spinner stays up until one of the two
            // callbacks below dismisses it.
            apiService.registrationOTPApiReq(loginPrefManager.getLangCode(),
                    bundle.getString("user_id", ""))
                    .enqueue(new Callback<GuestOTPReq>() {
                        @Override
                        public void onResponse(Call<GuestOTPReq> call, Response<GuestOTPReq> response) {
                            try {
                                Log.e("onResponse", "" + response.raw().toString());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // Only an httpCode of 200 inside the body produces a toast; other
                                // codes close the spinner silently. A missing body throws here and
                                // is handled by the catch below.
                                if (response.body().getResponse().getHttpCode() == 200) {
                                    Log.e("reg Opt ", "" + response.raw().toString());

                                    showShortToastMessage(response.body().getResponse().getMessage());

                                }

                            } catch (Exception e) {
                                // Any exception while reading the response still dismisses the
                                // spinner so the dialog does not stay blocked.
                                Log.e("Exception", "" + e.getMessage());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GuestOTPReq> call, Throwable t) {
                            // Network or conversion failures are only logged; the user sees the
                            // spinner close without a message.
                            Log.e("onFailure", "" + t.getMessage());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });

        } catch (Exception e) {
            // Catches synchronous errors from building or queuing the call, for example a null
            // bundle.
            Log.e("Exception", "" + e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Blank or whitespace-only input shows a prompt and keeps the dialog open. Otherwise, if a
     * listener is present, the trimmed code goes to it and the dialog closes; with no listener,
     * nothing happens and the dialog stays.
     */
    private void validateOTPMethod() {
        if (guest_dial_otp_edt_txt_view.getText().toString().trim().isEmpty()) {
            showShortToastMessage(getContext().getString(R.string.guest_otp_dial_ple_ent_your_otp_txt));
        } else {
            if (guestOTPDialogInterface != null) {
                guestOTPDialogInterface.GuestRegVerifyOTPCallMethod(bundle, guest_dial_otp_edt_txt_view.getText().toString().trim());
                dismiss();
            }
        }
    }

    /**
     * Replaces any listener set through the constructor; the last one assigned is the one verify
     * calls.
     */
    public void callGuestOTPDialogInterface(GuestOTPDialogInterface guestOTPDialogInterface) {
        this.guestOTPDialogInterface = guestOTPDialogInterface;
    }

    /**
     * Receives the bundle given to this dialog and the trimmed, non-empty code the user entered.
     */
    public interface GuestOTPDialogInterface {
        void GuestRegVerifyOTPCallMethod(Bundle bundle, String otpVal);
    }
}
