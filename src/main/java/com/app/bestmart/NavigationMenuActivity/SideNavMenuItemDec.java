package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;

import com.app.bestmart.RecyclerDividerView.ItemOffsetDecoration;

/**
 * Gap around drawer sub-menu and notification rows.
 */
public class SideNavMenuItemDec extends ItemOffsetDecoration {

    public SideNavMenuItemDec(Context context, int offsetRes) {
        super(context, offsetRes);
    }
}
