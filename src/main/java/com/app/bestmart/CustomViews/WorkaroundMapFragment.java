package com.app.bestmart.CustomViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A SupportMapFragment whose drags stay with the map: a touch on it keeps the scrolling views
 * around it from taking over the gesture.
 */
public class WorkaroundMapFragment extends SupportMapFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View map = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout wrapper = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Lasts until the gesture ends: the parents clear it on the next down.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.dispatchTouchEvent(event);
            }
        };
        wrapper.addView(map);
        return wrapper;
    }
}
