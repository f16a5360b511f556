package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

/**
 * Gap around the rows of the checkout lists (addresses, products) and the delivery-time dialog.
 */
public class CheckAddrItemOffsetDeco extends ItemOffsetDecoration {

    public CheckAddrItemOffsetDeco(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
