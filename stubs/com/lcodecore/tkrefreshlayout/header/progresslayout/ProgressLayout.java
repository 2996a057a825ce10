/** Stand-in for TwinklingRefreshLayout's ProgressLayout header (not served by any registry here). */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A spinning ring, centred; it spins only while it is shown.
 */
public class ProgressLayout extends FrameLayout {
    private final CircularProgressDrawable progress;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        ImageView ring = new ImageView(context);
        ring.setImageDrawable(progress);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(ring, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setColorSchemeColors(int... colors) {
        progress.setColorSchemeColors(colors);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This stub spins the ring whenever it is shown, whereas the library's ProgressLayout
        // follows the pull distance while dragging.
        if (isShown()) {
            progress.start();
        } else {
            progress.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        progress.stop();
        super.onDetachedFromWindow();
    }
}
