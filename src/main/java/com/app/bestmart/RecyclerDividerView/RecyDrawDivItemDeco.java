package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider below each row of a vertical list.
 */
public class RecyDrawDivItemDeco extends DividerItemDecoration {

    public RecyDrawDivItemDeco(Context context) {
        super(context, VERTICAL);
    }
}
