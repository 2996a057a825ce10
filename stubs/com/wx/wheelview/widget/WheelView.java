/** Stand-in for the WheelView library's com.wx.wheelview.widget.WheelView (not served by any registry here). */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * A picker of three 40dp rows: the middle row holds the selected item. Scrolling snaps the row
 * nearest the middle into it, a tap selects a row; each change goes to the listener.
 */
public class WheelView<T> extends ListView {

    /**
     * Holo draws two lines around the middle row.
     */
    public enum Skin {
        None, Holo
    }

    /**
     * Colours and text sizes (sp) of the rows.
     */
    public static class WheelViewStyle {
        public int holoBorderColor = Color.LTGRAY;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 14;
        public int selectedTextSize = 16;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final int itemHeight;
    private final Paint paint = new Paint();
    private ArrayWheelAdapter<T> adapter;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private int current;
    /**
     * The row to move into the middle at the next layout, or -1.
     */
    private int pendingPosition = -1;

    public WheelView(Context context) {
        super(context);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        // A row's padding above and below, so that the first and the last item reach the middle.
        setPadding(0, itemHeight, 0, itemHeight);
        setClipToPadding(false);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    setSelection(middlePosition());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(position);
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    /**
     * Shows the items with the first one selected.
     */
    public void setWheelData(List<T> list) {
        adapter.setData(list);
        current = 0;
        moveToMiddle(0);
        notifySelected();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        requestLayout();
    }

    /**
     * The listener hears the current item at once, then every change.
     */
    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
        notifySelected();
    }

    /**
     * Moves position into the middle row and reports it when it changes.
     */
    @Override
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        moveToMiddle(position);
        if (position != current) {
            current = position;
            notifySelected();
        }
    }

    public int getCurrentPosition() {
        return current;
    }

    public T getSelectionItem() {
        return adapter.getItem(current);
    }

    private void moveToMiddle(int position) {
        pendingPosition = position;
        requestLayout();
    }

    private void notifySelected() {
        if (listener != null && adapter != null && adapter.getCount() > 0) {
            listener.onItemSelected(current, getSelectionItem());
        }
    }

    /**
     * The row whose centre is nearest the middle of the view.
     */
    private int middlePosition() {
        int middle = getHeight() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return getFirstVisiblePosition() + best;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * 3, MeasureSpec.EXACTLY));
    }

    /**
     * Moves a pending row into the middle, then styles the rows: the selected one in
     * selectedTextColor/selectedTextSize.
     */
    @Override
    protected void layoutChildren() {
        if (pendingPosition >= 0) {
            // Only now is the list padding known, which places the row in the middle.
            setSelectionFromTop(pendingPosition, 0);
            pendingPosition = -1;
        }
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            boolean selected = getFirstVisiblePosition() + i == current;
            row.setTextColor(selected ? style.selectedTextColor : style.textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            paint.setColor(style.holoBorderColor);
            paint.setStrokeWidth(2);
            canvas.drawLine(0, itemHeight, getWidth(), itemHeight, paint);
            canvas.drawLine(0, itemHeight * 2, getWidth(), itemHeight * 2, paint);
        }
    }
}
