/*
 * Base fragment that builds the shared LoginPrefManager, ProgressDialog and ApiService in
 * onCreate. By then the fragment is attached and getContext() is available, so subclasses can use
 * these fields from onCreateView onward. It also offers a short toast, a non-cancelable OK or
 * OK/Cancel alert and a bold font loader.
 */
package com.app.bestmart.BaseActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.bestmart.ApiLoadingIndiacter.ProgressDialog;
import com.app.bestmart.R;
import com.app.bestmart.Utils.LoginPrefManager;
import com.app.bestmart.WebService.ApiService;
import com.app.bestmart.WebService.Webdata;

public class BaseFragment extends Fragment {

    public ProgressDialog progressDialog;
    public LoginPrefManager loginPrefManager;
    public ApiService apiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPrefManager = new LoginPrefManager(getContext());
        progressDialog = new ProgressDialog(getContext());
        new Webdata();
        apiService = Webdata.getRetrofit().create(ApiService.class);
    }

    public void showShortToastMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Button labels come from the fragment's getString, which throws IllegalStateException if the
     * fragment is not attached, so call this only while attached; mContext only builds the dialog.
     */
    public void showAlertDialog(Context mContext, String msg, DialogInterface.OnClickListener onClickListener, boolean isPositiveAndNegativeButton) {
        if (isPositiveAndNegativeButton) {
            new AlertDialog.Builder(mContext)
                    .setTitle(msg)
                    .setPositiveButton(getString(R.string.alert_dialog_ok_btn_txt), onClickListener)
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.alert_dialog_cancel_btn_txt), onClickListener).create().show();
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle(msg)
                    .setPositiveButton(getString(R.string.alert_dialog_ok_btn_txt), onClickListener)
                    .setCancelable(false).create().show();
        }
    }

    /**
     * Each call reads the font asset anew and nothing is cached, so callers that style many views
     * may keep the returned Typeface.
     */
    public Typeface getBoldFontTupeface(Context pContext) {
        return Typeface.createFromAsset(pContext.getAssets(), "NotoSans-Bold.ttf");
    }
}
