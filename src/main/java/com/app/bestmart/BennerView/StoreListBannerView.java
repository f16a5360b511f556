/*
 * Header view for a store list: the single-argument constructor inflates the
 * stores_list_header_view layout into this LinearLayout and looks up its banner image, while the
 * two XML constructors inflate nothing.
 */
package com.app.bestmart.BennerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.bestmart.R;

public class StoreListBannerView extends LinearLayout {

    private View storeBannerView;
    private ImageView home_menu_banner_stores_image;
    private Context context;

    public StoreListBannerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StoreListBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreListBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init(){
        // With this as root, inflate attaches the layout's views to this view and returns it, so
        // storeBannerView is this same view.
        storeBannerView = inflate(getContext(), R.layout.stores_list_header_view,this);
        home_menu_banner_stores_image = storeBannerView.findViewById(R.id.home_menu_banner_stores_slider);
    }
}
