/*
 * setViewPager rebuilds the dots from the adapter count, paints them for the current page, and
 * registers a listener that repaints on each page change. showSelected does all the painting. The
 * number of dots is fixed when setViewPager runs, so an adapter that grows or shrinks later leaves
 * the row stale until setViewPager is called again.
 */
package com.app.bestmart.DotsIndicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.bestmart.R;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page has its own colour.
 */
public class DotsIndicator extends LinearLayout {

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * The pager must already have its adapter, since getAdapter().getCount() sets the number of
     * dots.
     */
    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // The dot diameter in pixels. Half a dot of margin on each side puts one full dot between
        // neighbours; for example, size 8 gives 4 on each side and an 8-pixel gap.
        int size = getResources().getDimensionPixelSize(R.dimen.dots_indicator_dot_size);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // Paints once now, because the listener below fires only on later page changes.
        showSelected(viewPager.getCurrentItem());
        // Added beside the listener the screen sets with setOnPageChangeListener, not in its place.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    private void showSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each repaint makes a new drawable for every dot. A position outside 0 to count-1
            // leaves every dot unselected.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorAccent : R.color.dots_indicator_unselected));
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i == position);
        }
    }
}
