/*
 * Guest-registration OTP dialog that opens directly on the code-entry panel, with the guest
 * details carried in a Bundle passed at construction. Resend asks the guest-OTP API to send a new
 * code to the bundle's guest_email and shows the server message when the code is 200. Verify makes
 * no network call itself: it checks that the field is not blank and hands the bundle and the
 * trimmed code to the registered GuestOTPDialogInterface. Checking the code and closing the dialog
 * are left to that listener.
 */
package com.app.bestmart.CustomViews.OTPDailog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class GuestRegOTPDialog extends BaseDialog {

    private LinearLayout guest_dial_enter_otp_layout;
    private EditText guest_dial_otp_edt_txt_view;
    private Button guest_dial_re_send_btn,guest_dial_verif_btn;
    /**
     * Guest data read by both resend (guest_email) and verify; only the Context/Bundle constructor
     * sets it, and the other constructors leave it null.
     */
    private Bundle bundle;
    public GuestRegOTPDialog(@NonNull Context context,Bundle refTobundle) {
        super(context);
        this.bundle=refTobundle;
    }

    public GuestRegOTPDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected GuestRegOTPDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guest_otp_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        guest_dial_enter_otp_layout=findViewById(R.id.guest_dial_enter_otp_layout);
        guest_dial_otp_edt_txt_view=findViewById(R.id.guest_dial_otp_edt_txt_view);
        guest_dial_re_send_btn=findViewById(R.id.guest_dial_re_send_btn);
        guest_dial_verif_btn=findViewById(R.id.guest_dial_verif_btn);

        clickEvents();
    }


    /*--------------Cliick Events---------------*/
    private void clickEvents(){
        guest_dial_re_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOTPSendApiRequestMethod();
            }
        });

        guest_dial_verif_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateOTPMethod();
            }
        });
    }


    /*--------------Call guest registration OTP API Method---------------*/
    private void callOTPSendApiRequestMethod(){
        try{
            // Shown here and dismissed on every callback path below, including when reading the
            // response throws.
            if(progressDialog!=null && !progressDialog.isShowing()){
                progressDialog.show();
            }
            // The request carries the language code, user id and the email stored under
            // guest_email, with no user token.
            apiService.guestOTPApiReq(loginPrefManager.getLangCode(),loginPrefManager.getUserId(),bundle.getString("guest_email")).enqueue(new Callback<GuestOTPReq>() {
                @Override
                public void onResponse(Call<GuestOTPReq> call, Response<GuestOTPReq> response) {
                    try{
                        Log.e("onResponse",""+response.raw().toString());
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        // Only a 200 code produces a toast; other codes and failures just close
                        // the progress dialog.
                        if(response.body().getResponse().getHttpCode()==200){
                            showShortToastMessage(response.body().getResponse().getMessage());

                        }
                    }catch (Exception e){
                        Log.e("Exception",""+e.getMessage());
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GuestOTPReq> call, Throwable t) {
                    Log.e("onFailure",""+t.getMessage());
                    if(progressDialog!=null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });
        }catch (Exception e){
            Log.e("Exception",""+e.getMessage());
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }


    /*----------Validate the OTP--------------*/
    private void validateOTPMethod(){
        // The value is trimmed, so a field of only spaces counts as empty, and the code is passed
        // on without surrounding whitespace.
        if(guest_dial_otp_edt_txt_view.getText().toString().trim().isEmpty()){
            showShortToastMessage(getContext().getString(R.string.guest_otp_dial_ple_ent_your_otp_txt));
        }else{
            // Without a listener the tap does nothing; the dialog does not dismiss itself here in
            // either case.
            if(guestOTPDialogInterface!=null){
                guestOTPDialogInterface.GuestRegVerifyOTPCallMethod(bundle,guest_dial_otp_edt_txt_view.getText().toString().trim());
            }
        }
    }


    /*------------Listener Interface--------------*/
    private GuestOTPDialogInterface guestOTPDialogInterface;
    public void callGuestOTPDialogInterface(GuestOTPDialogInterface refToguestOTPDialogInterface){
        this.guestOTPDialogInterface=refToguestOTPDialogInterface;
    }

    /*---------Guest OTP Interface Events----------*/
    public interface GuestOTPDialogInterface {
        /**
         * Receives the constructor's bundle and the trimmed code, so the caller can run the check
         * with the guest data.
         */
        void GuestRegVerifyOTPCallMethod(Bundle bundle,String OTPVal);
    }
}
