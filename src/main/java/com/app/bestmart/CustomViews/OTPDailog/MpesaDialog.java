/*
 * M-Pesa phone-number dialog in which a CountryCodePicker is bound to the mobile field so the two
 * form one international number. Pressing the button validates that number and, if it is valid,
 * passes it with a leading plus to the registered MpesaOTPDialogInterface. The dialog makes no
 * network call and does not dismiss itself; both are left to the listener.
 */
package com.app.bestmart.CustomViews.OTPDailog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.app.bestmart.BaseActivity.BaseDialog;
import com.app.bestmart.R;
import com.hbb20.CountryCodePicker;

public class MpesaDialog extends BaseDialog {

    private Button guest_dial_verif_btn;
    private CountryCodePicker ccpDail;
    private EditText ed_phn;

    public MpesaDialog(@NonNull Context context) {
        super(context);
    }

    public MpesaDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MpesaDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mpesa);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        ccpDail=findViewById(R.id.ccpdial);
        ed_phn=findViewById(R.id.mobile_edt_txt);
        // Binding the field lets the picker combine the selected country code with the typed
        // digits, which isValidFullNumber and getFullNumberWithPlus below rely on.
        ccpDail.registerCarrierNumberEditText(ed_phn);
        guest_dial_verif_btn=findViewById(R.id.guest_dial_verif_btn);

        clickEvents();
    }


    /*--------------Cliick Events---------------*/
    private void clickEvents(){
        guest_dial_verif_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePhoneNumberMethod();
            }
        });
    }



    /*----------Validate the phone number--------------*/
    private void validatePhoneNumberMethod(){


        // An invalid or incomplete number shows the profile mobile error message and stops here.
        if(!ccpDail.isValidFullNumber()){
            showShortToastMessage(getContext().getString(R.string.err_msg_prof_mob));
        } else{
            if(mpesaOTPDialogInterface!=null){
                // Passes the full number with a leading plus; for example, country code 44 with
                // 7700900123 typed gives +447700900123. Nothing happens if no listener was set
                // through setMpesaRef.
                mpesaOTPDialogInterface.mPesaVerifyOTPCallMethod(ccpDail.getFullNumberWithPlus());
            }
        }
    }


    /*------------Listener Interface--------------*/
    private MpesaOTPDialogInterface mpesaOTPDialogInterface;
    public void setMpesaRef(MpesaOTPDialogInterface refTomOTPDialogInterface){
        this.mpesaOTPDialogInterface=refTomOTPDialogInterface;
    }

    /*---------Mpesa Interface Events----------*/
    public interface MpesaOTPDialogInterface {
        void mPesaVerifyOTPCallMethod(String mpesmobile);
    }
}
