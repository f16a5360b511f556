/*
 * Only passes the offset resource to ItemOffsetDecoration, so each row gets the same gap on every
 * side.
 */
package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

/**
 * Gap around checkout delivery-slot rows.
 */
public class CheckDelivSlotItemOffsetDeco extends ItemOffsetDecoration {

    public CheckDelivSlotItemOffsetDeco(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
