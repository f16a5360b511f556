/*
 * Behaves exactly like ItemOffsetDecoration: one dimension resource becomes equal spacing around
 * each cell.
 */
package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

/**
 * Gap around sub-category cells.
 */
public class SubCategListItemDeco extends ItemOffsetDecoration {

    public SubCategListItemDeco(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
