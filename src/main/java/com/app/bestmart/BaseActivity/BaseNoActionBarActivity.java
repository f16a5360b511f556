/*
 * Base activity for screens without an action bar. In onCreate it prepares the same login
 * preferences, progress dialog, Retrofit ApiService and PermissionHelper as the action-bar base,
 * plus the process-wide LocalBroadcastManager for in-app broadcasts. Each field is null until
 * super.onCreate has run in the subclass. Its helpers cover short and long toasts, themed alerts
 * and a bold font.
 */
package com.app.bestmart.BaseActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.bestmart.ApiLoadingIndiacter.ProgressDialog;
import com.app.bestmart.PermissionChecker.PermissionHelper;
import com.app.bestmart.R;
import com.app.bestmart.Utils.LoginPrefManager;
import com.app.bestmart.WebService.ApiService;
import com.app.bestmart.WebService.Webdata;

public class BaseNoActionBarActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public LoginPrefManager loginPrefManager;
    public ApiService apiService;
    public LocalBroadcastManager localBroadcastManager;
    public PermissionHelper permissionHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPrefManager = new LoginPrefManager(this);
        progressDialog = new ProgressDialog(this);
        // The Webdata object is discarded; only the Retrofit instance from the static
        // getRetrofit() is kept, and Retrofit.create turns it into an ApiService client.
        new Webdata();
        apiService = Webdata.getRetrofit().create(ApiService.class);
        setupPermissionHelper();
        // getInstance returns the same manager for the whole app process, so receivers registered
        // here hear broadcasts sent from any screen.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    private void setupPermissionHelper() {
        permissionHelper = new PermissionHelper(this);
    }

    public void showShortToastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToastShortMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * These alerts use AppTheme and stay cancelable, so a back press closes them without invoking
     * onClickListener, which otherwise handles both buttons.
     */
    public void showAlertDialog(Context mContext, String msg, DialogInterface.OnClickListener onClickListener, boolean isPositiveAndNegativeButton) {
        if (isPositiveAndNegativeButton) {
            new AlertDialog.Builder(mContext, R.style.AppTheme)
                    .setTitle(msg)
                    .setPositiveButton(getString(R.string.alert_dialog_ok_btn_txt), onClickListener)
                    .setNegativeButton(getString(R.string.alert_dialog_cancel_btn_txt), onClickListener).create().show();
        } else {
            new AlertDialog.Builder(mContext, R.style.AppTheme)
                    .setTitle(msg)
                    .setPositiveButton(getString(R.string.alert_dialog_ok_btn_txt), onClickListener).create().show();
        }
    }

    public Typeface getBoldFontTupeface(Context pContext) {
        return Typeface.createFromAsset(pContext.getAssets(), "NotoSans-Bold.ttf");
    }

}
