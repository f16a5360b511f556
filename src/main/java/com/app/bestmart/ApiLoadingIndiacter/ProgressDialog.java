package com.app.bestmart.ApiLoadingIndiacter;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown while a call to the backend runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
