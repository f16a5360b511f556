/*
 * Image view that tints whatever it shows with the app's accent colour. After each normal draw by
 * the superclass, onDraw calls setColorFilter(), which reads colorAccent and sets it as the view's
 * colour filter, so the tint is put back even if another filter or drawable was set in between.
 */
package com.app.bestmart.CustomViews.ImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.bestmart.R;

public class IconImageView extends ImageView {

  public IconImageView(Context context) {
    super(context);
  }

  public IconImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public IconImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public IconImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void setImageResource(@DrawableRes int resId) {
    super.setImageResource(resId);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The filter is set after the superclass has drawn, so it governs the following draw passes
    // rather than the pixels just drawn.
    setColorFilter();
  }

  public void setColorFilter() {
    // Turns the resolved ARGB int into hex and parses it back; an opaque accent such as 0xFFFF4081
    // becomes "#ffff4081", which parseColor reads as AARRGGBB, and the int overload then builds
    // the filter from that value.
    setColorFilter(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.colorAccent))));
  }


  @Override
  public void setColorFilter(ColorFilter cf) {
    super.setColorFilter(cf);
  }
}
