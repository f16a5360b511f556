/*
 * Base activity whose onCreate builds the shared helpers that subclasses read as public fields: a
 * LoginPrefManager, a ProgressDialog, a Retrofit-generated ApiService and a PermissionHelper, all
 * bound to this activity. Subclasses must call super.onCreate before touching any of them, since
 * each field is null until then. The other methods wrap toasts, a non-cancelable OK or OK/Cancel
 * alert, keyboard hiding and a bold font lookup, so screens do not repeat that code.
 */
package com.app.bestmart.BaseActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.bestmart.ApiLoadingIndiacter.ProgressDialog;
import com.app.bestmart.PermissionChecker.PermissionHelper;
import com.app.bestmart.R;
import com.app.bestmart.Utils.LoginPrefManager;
import com.app.bestmart.WebService.ApiService;
import com.app.bestmart.WebService.Webdata;

public class BaseActionBarActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public LoginPrefManager loginPrefManager;
    public ApiService apiService;
    public PermissionHelper permissionHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPrefManager = new LoginPrefManager(this);
        progressDialog = new ProgressDialog(this);
        // Constructs a Webdata and discards it, then takes the Retrofit instance from the static
        // getRetrofit(); Retrofit.create turns the ApiService interface into a working client.
        new Webdata();
        apiService = Webdata.getRetrofit().create(ApiService.class);
        setupPermissionHelper();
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
     * Both buttons share one listener, which tells them apart by its which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE). setCancelable(false) blocks dismissal by the back key,
     * so the dialog closes only through a button press.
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

    public void hideKeyboard(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus comes from this activity's window, not from mContext, which only supplies the
        // input method service; with nothing focused the keyboard is left as it is.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public Typeface getBoldFontTupeface(Context pContext) {
        return Typeface.createFromAsset(pContext.getAssets(), "NotoSans-Bold.ttf");
    }

}
