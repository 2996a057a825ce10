/*
 * Renders balance history rows. Type "1" rows are withdrawals whose title and sign depend on
 * status. Type "3" rows are order income shown with a plus sign and the TarUse amount. Only
 * refused withdrawals show the reason link. Tapping the link opens a dialog with the record's
 * TtmDesp text, and both of its buttons just dismiss it.
 */
package com.obrodex.feifei.male.user.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.WithdrawBean;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawBean.ListBean, BaseViewHolder> {
    /**
     * Needed to build the reason dialog.
     */
    private final Context context;

    public WithdrawAdapter(Context context) {
        super(R.layout.item_withdraw);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WithdrawBean.ListBean item) {
        helper.setText(R.id.tv_time, item.getAddTime());
        // Hidden at the start of every bind because row views are reused. A row that once showed a
        // refused record must not keep the link.
        helper.setGone(R.id.tv_reason, false);
        // The type must be non-null, since equals is called on it. Types other than "1" and "3"
        // only get the time set.
        if (item.getType().equals("1")) {
            // Status 2 means refused: the amount is shown with a plus sign, for example 50 gives
            // "+50", and the reason link is made visible.
            if (item.getTtmStatus() == 2) {
                helper.setText(R.id.tv_title, "提现拒绝");
                helper.setGone(R.id.tv_reason, true);
                helper.setText(R.id.tv_money, "+" + item.getTtmMoney());
            } else if (item.getTtmStatus() == 1) {
                helper.setText(R.id.tv_title, "提现成功");
                helper.setText(R.id.tv_money, "-" + item.getTtmMoney());
            } else {
                helper.setText(R.id.tv_money, "-" + item.getTtmMoney());
                helper.setText(R.id.tv_title, "待审核");
            }
        } else if (item.getType().equals("3")) {
            helper.setText(R.id.tv_title, "订单入账");
            // Income rows show the TarUse amount, not TtmMoney.
            helper.setText(R.id.tv_money, "+" + item.getTarUse());
        }
        // Every row gets this listener, but the link is only visible on refused withdrawals.
        helper.getView(R.id.tv_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(item.getTtmDesp());
            }
        });
    }

    private void showDialog(String reason) {
        // Builds the dialog from the withdraw layout and puts the reason into its content text
        // before showing it.
        DialogUtils dialogUtils = new DialogUtils(context, R.layout.dialog_withdraw);
        TextView tvHint = dialogUtils.getView().findViewById(R.id.dialog_normal_content);
        tvHint.setText(reason);
        // The left and right buttons both only close the dialog.
        Dialog dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
