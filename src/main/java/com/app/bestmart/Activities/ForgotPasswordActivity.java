/*
 * A single form: the submit button checks the typed email locally and, only if it passes, posts it
 * with the language code to the forgot-password endpoint. Whatever message the server returns is
 * shown as a toast, and the screen stays open either way.
 */
package com.app.bestmart.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.ForgotPassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to reset the password of the typed email and shows its answer.
 */
public class ForgotPasswordActivity extends BaseNoActionBarActivity {

    private Toolbar forgot_pass_toolbar;
    private EditText forgot_pass_email_edt_txt;
    private Button forgot_pass_submit_btn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        forgot_pass_toolbar = findViewById(R.id.forgot_pass_toolbar);
        forgot_pass_toolbar.setTitle(getString(R.string.forgot_pass_toolbar_title));
        forgot_pass_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(forgot_pass_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        forgot_pass_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        forgot_pass_email_edt_txt = findViewById(R.id.forgot_pass_email_edt_txt);
        forgot_pass_submit_btn = findViewById(R.id.forgot_pass_submit_btn);
        // The submit label uses the bold typeface supplied by the base activity.
        forgot_pass_submit_btn.setTypeface(getBoldFontTupeface(this));
        forgot_pass_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateEmail()) {
                    forgotPasswordApiReqMethod();
                }
            }
        });
    }

    // The same check as SignInFragment's.
    private boolean validateEmail() {
        // Trimmed first, so surrounding spaces are ignored and input of only spaces counts as
        // empty.
        String email = forgot_pass_email_edt_txt.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // On failure the field shows the error and takes focus, and no request is sent.
            forgot_pass_email_edt_txt.setError(getString(R.string.err_msg_email_id));
            forgot_pass_email_edt_txt.requestFocus();
            return false;
        }
        // Clears an error left over from an earlier failed attempt.
        forgot_pass_email_edt_txt.setError(null);
        return true;
    }

    private void forgotPasswordApiReqMethod() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The email is read and trimmed again here rather than passed in, so it is the value the
        // field holds at click time, which validateEmail has just checked.
        apiService.forgotPasswordApiReq(loginPrefManager.getLangCode(), forgot_pass_email_edt_txt.getText().toString().trim()).enqueue(new Callback<ForgotPassword>() {
            @Override
            public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The toast is shown whatever the reply's status code; a missing body is
                    // caught and only logged, so no toast appears.
                    showShortToastMessage(response.body().getResponse().getMessage());
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ForgotPassword> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On a network failure the dialog closes and nothing is shown to the user.
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }
}
