package com.app.bestmart.RecyclerDividerView;

import android.content.Context;

/**
 * Gap around the product page's unit (variant) choices.
 */
public class ProdDetProdUnitItemDeco extends ItemOffsetDecoration {

    public ProdDetProdUnitItemDeco(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
