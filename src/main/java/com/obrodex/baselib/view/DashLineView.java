/*
 * Custom view that paints a single vertical dashed line down the horizontal middle of its area.
 * The line runs 5 pixels wide in the background colour from the top to a fixed y of 900 pixels,
 * whatever the view's measured height.
 */
package com.obrodex.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.obrodex.baselib.R;

public class DashLineView extends View {
    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.background));

        Path path = new Path();
        // getWidth()/2 is integer division, so on an odd width such as 301 the line sits at x =
        // 150.
        path.moveTo(getWidth()/2, 0);
        path.lineTo(getWidth()/2 , 900);
        // Dashes alternate 16 pixels drawn and 6 pixels skipped, starting at phase 0, so the
        // pattern repeats every 22 pixels.
        PathEffect effects = new DashPathEffect(new float[]{16, 6}, 0);

        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);

    }
}
