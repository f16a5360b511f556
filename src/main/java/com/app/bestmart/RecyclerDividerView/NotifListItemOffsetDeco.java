/*
 * Adds nothing to ItemOffsetDecoration. The given dimension becomes an equal pixel gap on all four
 * sides.
 */
package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

/**
 * Gap around home category cards.
 */
public class NotifListItemOffsetDeco extends ItemOffsetDecoration {

    public NotifListItemOffsetDeco(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
