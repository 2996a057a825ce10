package com.obrodex.baselib.view;

import android.content.Context;

import com.wx.wheelview.widget.WheelView;

/**
 * A WheelView whose listener also gets the view, so that one listener can serve several wheels.
 */
public class MyWheelView<T> extends WheelView<T> {

    public MyWheelView(Context context) {
        super(context);
    }

    /**
     * Hears the current item at once (the first item counts as selected without scrolling),
     * then every change.
     */
    public void setOnWheelItemSelectedListener(final OnWheelItemSelectedListener listener) {
        super.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<T>() {
            @Override
            public void onItemSelected(int position, T t) {
                listener.onItemSelected(position, t, MyWheelView.this);
            }
        });
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object t, MyWheelView view);
    }
}
