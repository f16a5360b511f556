package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

/**
 * Gap around the cells of the product, market and outlet grids.
 */
public class StaticCategProdItemDeco extends ItemOffsetDecoration {

    public StaticCategProdItemDeco(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
