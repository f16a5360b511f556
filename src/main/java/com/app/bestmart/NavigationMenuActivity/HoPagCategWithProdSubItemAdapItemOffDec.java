package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;

import com.app.bestmart.RecyclerDividerView.ItemOffsetDecoration;

/**
 * Gap around the cards of the horizontal product strips.
 */
public class HoPagCategWithProdSubItemAdapItemOffDec extends ItemOffsetDecoration {

    public HoPagCategWithProdSubItemAdapItemOffDec(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
