/*
 * Base dialog that sets up the same LoginPrefManager, ProgressDialog and ApiService as the base
 * activities, but against the dialog's context. It does so only when onCreate runs, which Android
 * does on the first show() or create(), so the fields are null before that. onCreate also removes
 * the title bar and stops outside touches from dismissing the dialog. The other methods give
 * subclasses toasts, themed alerts, keyboard hiding and a bold font.
 */
package com.app.bestmart.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.app.bestmart.ApiLoadingIndiacter.ProgressDialog;
import com.app.bestmart.R;
import com.app.bestmart.Utils.LoginPrefManager;
import com.app.bestmart.WebService.ApiService;
import com.app.bestmart.WebService.Webdata;

public class BaseDialog extends Dialog {

    public ProgressDialog progressDialog;
    public LoginPrefManager loginPrefManager;
    public ApiService apiService;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before setContentView, because requestWindowFeature
        // fails once content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked; the back key still cancels the dialog.
        this.setCanceledOnTouchOutside(false);
        loginPrefManager = new LoginPrefManager(getContext());
        progressDialog = new ProgressDialog(getContext());
        new Webdata();
        apiService = Webdata.getRetrofit().create(ApiService.class);
    }

    public void showShortToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the action-bar activity and fragment versions, these alerts use the AppTheme style
     * and stay cancelable, so the back key dismisses them without calling onClickListener; the one
     * listener serves both buttons.
     */
    public void showAlertDialog(Context mContext, String msg, DialogInterface.OnClickListener onClickListener, boolean isPositiveAndNegativeButton) {
        if (isPositiveAndNegativeButton) {
            new AlertDialog.Builder(mContext, R.style.AppTheme)
                    .setTitle(msg)
                    .setPositiveButton(mContext.getString(R.string.alert_dialog_ok_btn_txt), onClickListener)
                    .setNegativeButton(mContext.getString(R.string.alert_dialog_cancel_btn_txt), onClickListener).create().show();
        } else {
            new AlertDialog.Builder(mContext, R.style.AppTheme)
                    .setTitle(msg)
                    .setPositiveButton(mContext.getString(R.string.alert_dialog_ok_btn_txt), onClickListener).create().show();
        }
    }

    public void hideKeyboard(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus here looks in the dialog's own window, so the keyboard is hidden only
        // when a view inside this dialog holds focus.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public Typeface getBoldFontTupeface(Context pContext) {
        return Typeface.createFromAsset(pContext.getAssets(), "NotoSans-Bold.ttf");
    }

}
