/*
 * Connects WithDrawActivity's five view fields to the views in its layout, and releases them again
 * in unbind.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.baselib.utils.AmountEditText;
import com.obrodex.feifei.male.R;

/**
 * 提现
 */

public class WithDrawActivity_ViewBinding implements Unbinder {
    private WithDrawActivity target;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        // Searches under the activity window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
        this.target = target;

        // Each lookup finds a view by id under source and casts it to the given type. The quoted
        // field name appears in the error when a view is missing or has the wrong type.
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
        target.tvCanMoney = Utils.findRequiredViewAsType(source, R.id.tv_hint_cant_money, "field 'tvCanMoney'", TextView.class);
        target.tvWithdrawAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
        target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", AmountEditText.class);
        target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer holds the views.
        target.tvBankNum = null;
        target.tvCanMoney = null;
        target.tvWithdrawAll = null;
        target.etWithdrawMoney = null;
        target.btnWithdraw = null;
    }
}
