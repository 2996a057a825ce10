/*
 * Builds a popup window holding one scroll wheel per string list given to Builder, and reports its
 * Cancel and Confirm buttons to a caller-supplied listener. Setup runs as Builder.setItemOneData
 * (once per column) and setTitle, then creat, then showDialog, which inflates the layout and calls
 * initWheel to create the wheels. Every wheel reports selections back to this object, which stores
 * them in selectMap keyed by wheel index, and getCurrentSelection returns that same map. Once
 * three or more wheels have reported, the first wheel's position also drives the second and third
 * wheels. cleanData empties both the builder's columns and the stored selections.
 */
package com.obrodex.baselib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.R;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义滚轮
 */
public class SelectTimeDialogUtil implements MyWheelView.OnWheelItemSelectedListener {

    private Context context;
    /**
     * Shared with the Builder that created this object, so columns added to the builder later
     * still appear in the next showDialog.
     */
    private Builder builder;
    private CustomPopWindow popWindow;
    public NomalDialogListener nomalDialogListener;

    /**
     * Wheel index (the wheel's tag) to its last selected position; a wheel has no entry until its
     * first selection callback arrives.
     */
    private Map<Integer, Integer> selectMap;
    /**
     * Wheel index to wheel view, rebuilt on each initWheel so onItemSelected can reach sibling
     * wheels by index.
     */
    private Map<Integer, MyWheelView> wheelViews;


    public SelectTimeDialogUtil(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
        selectMap = new HashMap<>();
        wheelViews = new HashMap<>();
    }

    private String text;

    /**
     * Returns the created window; the two buttons call the listener passed here, not the field set
     * through setNomalDialogListener.
     */
    public CustomPopWindow showDialog(NomalDialogListener nomalDialogListener) {
        View popView = LayoutInflater.from(context).inflate(R.layout.dialog_select_time, null);

        // Width fills the parent and height is 40% of the screen height cut to an int, so a
        // 1920-pixel screen gives 768. Outside touch is turned off and the background behind the
        // window is dimmed to alpha 0.7.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .setOutsideTouchable(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenSizeUtils.getInstance(context).getScreenHeight() * 0.4))
                .create();
        TextView tvCancel = popView.findViewById(R.id.btn_cancel);
        TextView tvConfirm = popView.findViewById(R.id.btn_confirm);
        // Must follow inflation, because it looks up the title and wheel container inside popView,
        // and it creates one wheel per list already added to the builder.
        initWheel(popView);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nomalDialogListener.leftClickListener(popWindow);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always passes an empty string as the text, so the chosen positions have
                // to be read through getCurrentSelection.
                nomalDialogListener.rightClickListener(popWindow, "");
            }
        });

        return popWindow;
    }

    /**
     * 初始化滚轮
     *
     * @param view
     */
    private void initWheel(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(builder.title);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();//滚轮风格
        style.selectedTextColor = context.getResources().getColor(R.color.dividerColor);
        style.holoBorderColor = context.getResources().getColor(R.color.dividerColor);
        style.selectedTextColor = context.getResources().getColor(R.color.textBlack);
        style.textColor = context.getResources().getColor(R.color.textBlack);
        style.selectedTextSize = 16;
        style.textSize = 14;
        LinearLayout llWheelView = view.findViewById(R.id.ll_wheel_view);
        llWheelView.removeAllViews();
        wheelViews.clear();
        for (int i = 0; i < builder.mlist.size(); i++) {
            MyWheelView wheelView = new MyWheelView<String>(context);
            // The tag is the column index that onItemSelected reads back to know which wheel fired
            // and which key to store.
            wheelView.setTag(i);
            wheelViews.put(i, wheelView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            wheelView.setLayoutParams(layoutParams);
            wheelView.setVisibility(View.VISIBLE);
            //设置数据
            wheelView.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
            //设置皮肤
            wheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
            wheelView.setWheelData(builder.mlist.get(i));// 数据集合
            wheelView.setStyle(style);//设置风格
            // All wheels share this object as listener, so one callback method handles every
            // column.
            wheelView.setOnWheelItemSelectedListener(this);
            llWheelView.addView(wheelView);
        }
    }

    public Map<Integer, Integer> getCurrentSelection() {
        return selectMap;
    }

    @Override
    public void onItemSelected(int position, Object o, MyWheelView view) {
        int selectPosition = (int) view.getTag();
        selectMap.put(selectPosition, position);
        if (selectMap.size() > 2) {
            if (selectMap.get(0) == 0) {
                wheelViews.get(1).setOnTouchListener(new OtherTrueWheelListener());
                wheelViews.get(1).setSelection(0);
                wheelViews.get(2).setOnTouchListener(new OtherTrueWheelListener());
                wheelViews.get(1).setSelection(0);
                wheelViews.get(2).setSelection(0);
            } else {
                wheelViews.get(1).setOnTouchListener(new OtherFalseWheelListener());
                if (selectMap.get(1) == 0) {
                    wheelViews.get(1).setSelection(1);
                } else if (selectMap.get(2) == 0) {
                    wheelViews.get(2).setSelection(1);
                }
                wheelViews.get(2).setOnTouchListener(new OtherFalseWheelListener());
            }
        }
        LogUtils.e("--" + position + "--" + selectPosition);
    }


    /**
     * Leaves wheelViews and the current window alone; after this, showDialog builds no wheels
     * until setItemOneData is called again.
     */
    public void cleanData() {
        if (builder.mlist.size() > 0) {
            builder.mlist.clear();
        }
        if (selectMap.size() > 0) {
            selectMap.clear();
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the wheel's own scrolling still handles it.
     */
    class OtherFalseWheelListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    /**
     * Returning true consumes every touch before the wheel sees it, so the user cannot scroll a
     * wheel carrying this listener.
     */
    class OtherTrueWheelListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Collects the columns and title before the dialog exists; the order of setItemOneData calls
     * becomes the left-to-right order and index of the wheels.
     */
    public static class Builder {
        private Context context;
        private List<List<String>> mlist;
        private String title;

        public Builder(Context context) {
            this.context = context;
            mlist = new ArrayList<>();
        }

        public Builder setItemOneData(List<String> arrayList) {
            mlist.add(arrayList);
            return this;
        }

        /**
         * Hands over the builder itself rather than a copy of its list, so the dialog and builder
         * share the same column data.
         */
        public SelectTimeDialogUtil creat() {
            return new SelectTimeDialogUtil(context, this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * The left callback fires from Cancel; the right one fires from Confirm and receives a text
     * argument.
     */
    public interface NomalDialogListener {
        void rightClickListener(CustomPopWindow popWindow, String text);

        void leftClickListener(CustomPopWindow popWindow);
    }

    public void setNomalDialogListener(NomalDialogListener nomalDialogListener) {
        this.nomalDialogListener = nomalDialogListener;
    }
}
