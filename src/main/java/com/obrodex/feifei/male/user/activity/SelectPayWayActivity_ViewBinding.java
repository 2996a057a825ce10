/*
 * Binds the six views of the pay-method screen to its fields and clears them again. The
 * constructor looks up each id, fails if one is missing or has the wrong type, and unbind sets the
 * fields back to null.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

public class SelectPayWayActivity_ViewBinding implements Unbinder {
  private SelectPayWayActivity target;

  @UiThread
  public SelectPayWayActivity_ViewBinding(SelectPayWayActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayWayActivity_ViewBinding(SelectPayWayActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, naming the field in the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayWayActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the references so the activity's views are not kept alive after unbinding.
    target.tvMoney = null;
    target.llWx = null;
    target.llAlipay = null;
    target.btnCommit = null;
    target.rbWx = null;
    target.rbAlipay = null;
  }
}
