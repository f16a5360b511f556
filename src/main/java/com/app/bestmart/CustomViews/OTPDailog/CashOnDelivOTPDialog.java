/*
 * Cash-on-delivery OTP dialog that moves through two panels. The user picks email, mobile or both
 * and presses send, which calls the send-OTP API; when the body's HTTP code is 200, the picker
 * panel is hidden and the code-entry panel is shown. From the code-entry panel, resend repeats the
 * same request without switching panels, and verify posts the typed code to the check-OTP API,
 * then notifies the registered CashOnDelivOTPDialInterface and closes on success. Both requests
 * use the api service, progress dialog and login preferences inherited from BaseDialog, and both
 * follow the same show/dismiss pattern on the progress dialog.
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
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.app.bestmart.BaseActivity.BaseDialog;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.CheckOTP.CheckOTPReq;
import com.app.bestmart.RequestModels.SendOTP.SendOTPReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashOnDelivOTPDialog extends BaseDialog {

    /**
     * Panel holding the channel radio buttons and the send button; it is hidden after the first
     * successful send.
     */
    private LinearLayout cod_dial_send_otp_layout;
    private RadioButton cod_dial_email_radio_btn,cod_dial_mobile_radio_btn,cod_dial_both_radio_btn;
    private Button cod_dial_send_btn;
    /**
     * Panel holding the OTP field and the resend and verify buttons; only a successful first send
     * makes it visible.
     */
    private LinearLayout cod_dial_enter_otp_layout;
    private EditText cod_dial_otp_edt_txt_view;
    private Button cod_dial_re_send_btn,cod_dial_verif_btn;
    public CashOnDelivOTPDialog(@NonNull Context context) {
        super(context);
    }

    public CashOnDelivOTPDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CashOnDelivOTPDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookups below, otherwise each findViewById returns
        // null and the setTypeface calls throw.
        setContentView(R.layout.dialog_cash_on_deliv_otp_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        cod_dial_send_otp_layout=findViewById(R.id.cod_dial_send_otp_layout);
        cod_dial_email_radio_btn=findViewById(R.id.cod_dial_email_radio_btn);
        cod_dial_mobile_radio_btn=findViewById(R.id.cod_dial_mobile_radio_btn);
        cod_dial_both_radio_btn=findViewById(R.id.cod_dial_both_radio_btn);
        cod_dial_send_btn=findViewById(R.id.cod_dial_send_btn);
        cod_dial_send_btn.setTypeface(getBoldFontTupeface(getContext()));

        cod_dial_enter_otp_layout=findViewById(R.id.cod_dial_enter_otp_layout);
        cod_dial_otp_edt_txt_view=findViewById(R.id.cod_dial_otp_edt_txt_view);
        cod_dial_re_send_btn=findViewById(R.id.cod_dial_re_send_btn);
        cod_dial_re_send_btn.setTypeface(getBoldFontTupeface(getContext()));
        cod_dial_verif_btn=findViewById(R.id.cod_dial_verif_btn);
        cod_dial_verif_btn.setTypeface(getBoldFontTupeface(getContext()));

        // Listeners are attached last because they use the fields assigned above.
        clickEvents();
    }



    /*--------------Cliick Events---------------*/
    private void clickEvents(){
        cod_dial_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*----------Send OTP Api Call-------------*/
                callOTPSendApiRequestMethod(0);
            }
        });

        cod_dial_re_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*----------Send OTP Api Call-------------*/
                callOTPSendApiRequestMethod(1);
            }
        });

        cod_dial_verif_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*----------Verify OTP Api Call-------------*/
                callVerifyOTPApiRequestMethod();
            }
        });
    }

    /*-----------Send OTP Api Requst-------------*/
    private void callOTPSendApiRequestMethod(final int screen_flow){
        // screen_flow records which button started the request: 0 means send, which switches
        // panels on success, and 1 means resend, which only shows the server message.
        try {
            if(cod_dial_email_radio_btn.isChecked() || cod_dial_mobile_radio_btn.isChecked() || cod_dial_both_radio_btn.isChecked()){

                // Channel code sent to the server is 1 for email, 2 for mobile and 3 for both; the
                // checks run in order, so if more than one button were checked, the last matching
                // one wins.
                String otp_sending_to="";
                if(cod_dial_email_radio_btn.isChecked()){
                    otp_sending_to="1";
                }
                if(cod_dial_mobile_radio_btn.isChecked()){
                    otp_sending_to="2";
                }
                if(cod_dial_both_radio_btn.isChecked()){
                    otp_sending_to="3";
                }

                // The progress dialog is shown only when not already visible, and every callback
                // path below dismisses it again.
                if(progressDialog!=null && !progressDialog.isShowing()){
                    progressDialog.show();
                }
                apiService.sendOTPApiReq(loginPrefManager.getLangCode(),loginPrefManager.getUserId()
                        ,loginPrefManager.getUserToken(),otp_sending_to).enqueue(new Callback<SendOTPReq>() {
                    @Override
                    public void onResponse(Call<SendOTPReq> call, Response<SendOTPReq> response) {
                        try{
                            Log.e("onResponse",""+response.raw().toString());
                            if(progressDialog!=null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            // A null body makes this line throw; the catch below then only logs
                            // and dismisses the progress dialog, so the user sees no message.
                            if(response.body().getResponse().getHttpCode()==200){

                                // Only the first send swaps panels; a resend (screen_flow 1)
                                // leaves the code-entry panel as it is.
                                if(screen_flow==0) {
                                    cod_dial_send_otp_layout.setVisibility(View.GONE);
                                    cod_dial_enter_otp_layout.setVisibility(View.VISIBLE);
                                }

                                showShortToastMessage(response.body().getResponse().getMessage());
                            }else{
                                // A non-200 code keeps the current panel and shows the server's
                                // message.
                                showShortToastMessage(response.body().getResponse().getMessage());
                            }
                        }catch(Exception e){
                            Log.e("Exception",""+e.getMessage());
                            if(progressDialog!=null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SendOTPReq> call, Throwable t) {
                        // Network or conversion failures are only logged and clear the progress
                        // dialog; no toast is shown.
                        Log.e("onFailure",""+t.getMessage());
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                });
            }else{
                // With no channel chosen, nothing is sent and the user is asked to pick one.
                showShortToastMessage(getContext().getString(R.string.otp_dial_ple_sele_one_opt_txt));
            }
        }catch(Exception e){
            Log.e("Exception",""+e.getMessage());
        }
    }

    /**
     * Listener told about successful verification; it is set through
     * callCashOnDelivOTPDialInterface, or directly since the field is public.
     */
    public CashOnDelivOTPDialInterface cashOnDelivOTPDialInterface;

    private void callVerifyOTPApiRequestMethod(){
        try {
            // The code is checked untrimmed, so a field holding only spaces passes this check and
            // is sent as typed.
            if(cod_dial_otp_edt_txt_view.getText().toString().isEmpty()){
                showShortToastMessage(getContext().getString(R.string.otp_dial_ple_ent_your_otp_txt));
            }else{
                if(progressDialog!=null && !progressDialog.isShowing()){
                    progressDialog.show();
                }
                apiService.checkOTPApiReq(loginPrefManager.getLangCode(),loginPrefManager.getUserId()
                        ,loginPrefManager.getUserToken(),cod_dial_otp_edt_txt_view.getText().toString()).enqueue(new Callback<CheckOTPReq>() {
                    @Override
                    public void onResponse(Call<CheckOTPReq> call, Response<CheckOTPReq> response) {
                        try{
                            Log.e("onResponse",""+response.raw().toString());
                            if(progressDialog!=null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            // On a 200 code the listener is called before dismiss; with no
                            // listener set, the dialog stays open, and a non-200 code changes
                            // nothing on screen.
                            if(response.body().getResponse().getHttpCode()==200){
                                if(cashOnDelivOTPDialInterface!=null){
                                    cashOnDelivOTPDialInterface.OTPVerficationSucessMethod();
                                    dismiss();
                                }
                            }
                        }catch(Exception e){
                            Log.e("Exception",""+e.getMessage());
                            if(progressDialog!=null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckOTPReq> call, Throwable t) {
                        Log.e("onFailure",""+t.getMessage());
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        }catch(Exception e){
            Log.e("Exception",""+e.getMessage());
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }


    @Override
    public void showShortToastMessage(String msg) {
        super.showShortToastMessage(msg);
    }

    @Override
    public void showAlertDialog(Context context,String msg, DialogInterface.OnClickListener onClickListener, boolean isPositiveAndNegativeButton) {
        super.showAlertDialog(context, msg, onClickListener, isPositiveAndNegativeButton);
    }


    /*------------Listener Interface--------------*/
    public void callCashOnDelivOTPDialInterface(CashOnDelivOTPDialInterface refTocashOnDelivOTPDialInterface){
        // Stores the listener whose OTPVerficationSucessMethod runs after a successful check.
        this.cashOnDelivOTPDialInterface=refTocashOnDelivOTPDialInterface;
    }

    /*---------Cash On Delivery OTP Interface Events----------*/
    public interface CashOnDelivOTPDialInterface {
        /**
         * Called once the server returns code 200 for the OTP, just before the dialog dismisses
         * itself.
         */
        void OTPVerficationSucessMethod();
    }

}
