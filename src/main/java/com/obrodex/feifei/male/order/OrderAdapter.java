/*
 * Renders OrderBean.ListBean records into item_order rows and passes user actions on with the
 * order id. convert fills each row from to_type (title, address label, address order, phone) and
 * tod_status (status text, button visibility). It then attaches click, long-click and checkbox
 * listeners and finally restores the checkbox. The edit flag, toggled by edit(), shows or hides
 * the checkboxes. edit() and selectAll() both change the checked flag of items and then rebind all
 * rows.
 */
package com.obrodex.feifei.male.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.feifei.male.R;

public class OrderAdapter extends BaseQuickAdapter<OrderBean.ListBean, BaseViewHolder> {
    /**
     * Receives button, item and long-click events; it may stay null, and each handler checks it
     * before calling.
     */
    private onButtonClickListener onButtonClickListener;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * Whether rows show their checkbox; it starts off.
     */
    private boolean edit = false;

    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ListBean item) {
        // getStatus indexes its array with tod_status, so a value outside 0..6 throws here.
        helper.setText(R.id.tv_status, getStatus(item.getTod_status()));
        //时间
        helper.setText(R.id.tv_order_time, TimeUtils.yyyyMMddHHmm(item.getTo_addtime()));
        // 1.帮他买 2.帮他取 3.帮他送
        switch (item.getTo_type()) {
            case 1:
                helper.setText(R.id.tv_title, "帮他买");
                helper.setText(R.id.tv_hint_buy_address, "购买地址：");
                // TextUtils.isEmpty treats both null and "" as no second address, so either shows
                // the nearby-purchase text.
                if (TextUtils.isEmpty(item.getTo_address_second_id())) {
                    helper.setText(R.id.tv_order_address, "就近购买（不限制购买地）");
                } else {
                    // Province, city and region names and the detail are joined with no separator.
                    helper.setText(R.id.tv_order_address, item.getPnameSecond() + item.getCnameSecond() + item.getOnameSecond() + item.getTo_address_second_id());
                }
                helper.setText(R.id.tv_order_address_2, item.getPname() + item.getCname() + item.getOname() + item.getTo_address_id());
                helper.setText(R.id.tv_phone, item.getTo_myself_phone());
                break;
            case 2:
                helper.setText(R.id.tv_title, "帮他取");
                helper.setText(R.id.tv_hint_buy_address, "取货地址：");
                helper.setText(R.id.tv_order_address, item.getPnameSecond() + item.getCnameSecond() + item.getOnameSecond() + item.getTo_address_second_id());
                helper.setText(R.id.tv_order_address_2, item.getPname() + item.getCname() + item.getOname() + item.getTo_address_id());
                helper.setText(R.id.tv_phone, item.getTo_third_party_phone());
                break;
            case 3:
                helper.setText(R.id.tv_title, "帮他送");
                helper.setText(R.id.tv_hint_buy_address, "发货地址：");
                // Type 3 reverses the order: the first address set goes in tv_order_address and
                // the second set goes below it.
                helper.setText(R.id.tv_order_address, item.getPname() + item.getCname() + item.getOname() + item.getTo_address_id());
                helper.setText(R.id.tv_order_address_2, item.getPnameSecond() + item.getCnameSecond() + item.getOnameSecond() + item.getTo_address_second_id());
                helper.setText(R.id.tv_phone, item.getTo_third_party_phone());
                break;
        }

        // 0.删除 1.待接单 2.已接单 3.待收货 4.待评价 5.已完成 6.已取消
        switch (item.getTod_status()) {
            // setGone's second argument means visible, so true shows the view: status 2 shows
            // line1 and both buttons.
            case 2:
                helper.setGone(R.id.line1, true);
                helper.setGone(R.id.btn_start, true);
                helper.setGone(R.id.btn_cancel, true);
                break;
            case 3:
                helper.setGone(R.id.line1, true);
                // Status 3 keeps line1 and btn_cancel but hides btn_start.
                helper.setGone(R.id.btn_start, false);
                helper.setGone(R.id.btn_cancel, true);
                break;
            default:
                // Every other status, including 0 and 1, hides the divider and both buttons.
                helper.setGone(R.id.line1, false);
                helper.setGone(R.id.btn_start, false);
                helper.setGone(R.id.btn_cancel, false);
                break;
        }


        // Listeners are replaced on each bind, so a recycled row acts on the order it now shows
        // rather than the one bound before.
        helper.getView(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderAdapter.this.onButtonClickListener != null) {
                    // Both buttons report their visible label through the same click method, so
                    // the listener tells start from cancel by text, not by view id.
                    String btn = ((Button) v).getText().toString();
                    OrderAdapter.this.onButtonClickListener.click(btn, String.valueOf(item.getTo_id()));
                }
            }
        });

        helper.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderAdapter.this.onButtonClickListener != null) {
                    String btn = ((Button) v).getText().toString();
                    OrderAdapter.this.onButtonClickListener.click(btn, String.valueOf(item.getTo_id()));
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderAdapter.this.onButtonClickListener != null) {
                    OrderAdapter.this.onButtonClickListener.itemClick(String.valueOf(item.getTo_id()));
                }
            }
        });

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (OrderAdapter.this.onButtonClickListener != null) {
                    OrderAdapter.this.onButtonClickListener.itemLongClick(String.valueOf(item.getTo_id()));
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });

        // The checkbox is visible only while edit is true.
        helper.setGone(R.id.cb_box, edit);
        CheckBox checkBox = helper.getView(R.id.cb_box);
        // The new listener is set before setChecked, so a state change on a recycled checkbox
        // writes to this item, not to the one bound before. If the state differs, setChecked fires
        // the listener once, which stores the same value and calls onChange.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
                if (OrderAdapter.this.onCheckChangeListener != null) {
                    OrderAdapter.this.onCheckChangeListener.onChange();
                }
            }
        });
        checkBox.setChecked(item.isChecked());
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public void setOnButtonClickListener(OrderAdapter.onButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Maps a code straight to an array index, so only 0 to 6 are valid; for example 3 returns the
     * fourth label, and -1 or 7 throws ArrayIndexOutOfBoundsException.
     */
    public static String getStatus(int status) {
        final String[] strings = {"删除", "待接单", "已接单", "待收货", "待评价", "已完成", "已取消"};
        return strings[status];
    }

    /**
     * Toggles edit mode; leaving it clears every item's checked flag so no selection carries into
     * the next edit session. It then rebinds all rows so the checkboxes appear or hide.
     */
    public void edit() {
        edit = !edit;
        if (!edit) {
            for (OrderBean.ListBean listBean : getData()) {
                listBean.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every item's flag to isAll and rebinds; edit is not changed, so the checkboxes stay
     * hidden while edit is off.
     */
    public void selectAll(boolean isAll) {
        for (OrderBean.ListBean listBean : getData()) {
            listBean.setChecked(isAll);
        }
        notifyDataSetChanged();
    }

    public interface onButtonClickListener {
        /**
         * btn is the pressed button's label and orderId is to_id converted to a string.
         */
        void click(String btn, String orderId);

        void itemClick(String orderId);

        void itemLongClick(String orderId);
    }

    public interface OnCheckChangeListener {
        /**
         * Called after each checkbox change, once the item's flag has been updated.
         */
        void onChange();
    }
}
