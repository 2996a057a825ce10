/*
 * Binds UserInfoActivity's view fields to their ids under a root view (the decor view for the
 * one-argument constructor), and clears them again in unbind.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

/**
 * Holds the activity between construction and unbind; during that span its thirteen view fields
 * are set.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the window's root, so the whole layout is searched, and the content view
    // must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail, with the description string
    // in the message. Fields bound before the failing one stay set.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvJobNumber = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'tvJobNumber'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.tvReputation = Utils.findRequiredViewAsType(source, R.id.tv_reputation, "field 'tvReputation'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields, so the binding keeps no reference to the activity.
    this.target = null;

    // After this the activity's view fields are null, and code that runs later must not use them.
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvJobNumber = null;
    target.tvAmount = null;
    target.tvCredit = null;
    target.tvReputation = null;
    target.tvGrade = null;
    target.tvAllOrder = null;
    target.tvWallet = null;
    target.tvHistory = null;
    target.tvShare = null;
    target.tvSetting = null;
  }
}
