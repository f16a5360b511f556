package com.app.bestmart.RecyclerDividerView;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap, read from a dimension resource, on every side of each item. The other
 * *ItemOffsetDeco / *ItemDeco / *ItemDec classes are this gap under the names their screens use.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public ItemOffsetDecoration(Context context, @DimenRes int offsetRes) {
        offset = context.getResources().getDimensionPixelSize(offsetRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
