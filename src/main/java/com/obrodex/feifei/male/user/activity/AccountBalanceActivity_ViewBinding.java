/*
 * Connects AccountBalanceActivity's nine view fields to its layout. The constructor looks up each
 * id in a root view and assigns the view with a type check. unbind sets the fields back to null.
 * The one-argument constructor searches the activity window's decor view, so it only works once
 * setContentView has placed the layout.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  private AccountBalanceActivity target;

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent or the view is
    // not of the given class.
    target.rvWallet = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvWallet'", RecyclerView.class);
    target.btnWithDraw = Utils.findRequiredViewAsType(source, R.id.btn_with_draw, "field 'btnWithDraw'", Button.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_wallet, "field 'tkRefresh'", TwinklingRefreshLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvCountIncome = Utils.findRequiredViewAsType(source, R.id.tv_count_income, "field 'tvCountIncome'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // unbind may run only once: the first call clears target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields, because each one is null.
    target.rvWallet = null;
    target.btnWithDraw = null;
    target.tvAmount = null;
    target.tkRefresh = null;
    target.tvIncome = null;
    target.tvCountIncome = null;
    target.tvMonth = null;
    target.tvFreezeMoney = null;
    target.tvBackMoney = null;
  }
}
