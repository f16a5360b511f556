/*
 * Builds a new slide view on each getView call by inflating the layout and handing it to
 * BaseSliderView to bind.
 */
package com.app.bestmart.CustomViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.app.bestmart.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A SliderLayout slide showing only its image (custom_slider_view_layout).
 */
public class CustomSliderView extends BaseSliderView {

    public CustomSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // The cast needs the layout's root to be an ImageView, or it throws ClassCastException.
        ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.custom_slider_view_layout, null);
        // One ImageView serves as both the bound view and the image target.
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
