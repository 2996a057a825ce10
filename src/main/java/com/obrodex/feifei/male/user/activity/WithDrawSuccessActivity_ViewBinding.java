/*
 * Connects WithDrawSuccessActivity's four view fields to the views in its layout, and releases
 * them in unbind.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

public class WithDrawSuccessActivity_ViewBinding implements Unbinder {
    private WithDrawSuccessActivity target;

    @UiThread
    public WithDrawSuccessActivity_ViewBinding(WithDrawSuccessActivity target) {
        // Uses the window's decor view as the search root, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawSuccessActivity_ViewBinding(WithDrawSuccessActivity target, View source) {
        this.target = target;

        // Each view is looked up by id under source and cast to its declared type. A missing or
        // mistyped view raises an error naming the quoted field.
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawSuccessActivity target = this.target;
        // Calling unbind twice throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each bound field back to null so the activity drops its view references.
        target.tvBankName = null;
        target.tvBankNum = null;
        target.tvMoney = null;
        target.btnComplete = null;
    }
}
