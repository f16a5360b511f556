package com.app.bestmart.ExpandableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows (expand) or hides (collapse) its content. It starts collapsed.
 * <p>
 * As with an animated expand, a change takes effect on the next pass of the main loop and
 * isExpanded() keeps the old state until then; a call made while a change is pending is ignored.
 * NavMenuAdapter's row click asks for two changes in a row and relies on only the first counting.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    private boolean changing;

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void expand() {
        change(VISIBLE);
    }

    public void collapse() {
        change(GONE);
    }

    private void change(final int visibility) {
        if (changing) {
            return;
        }
        changing = true;
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(visibility);
                changing = false;
            }
        });
    }
}
