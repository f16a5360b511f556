package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

/**
 * Gap around the rows of the filter dialogs.
 */
public class FiltDialogItemOffsetDeco extends ItemOffsetDecoration {

    public FiltDialogItemOffsetDeco(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
