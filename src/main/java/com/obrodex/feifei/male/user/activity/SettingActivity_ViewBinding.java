/*
 * Binds the eleven settings-screen views to their fields and later clears them. Each view is
 * required, so a missing id or a wrong type stops binding with an error that names the field.
 * unbind works only once.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the decor view, so setContentView must run before this, as SettingActivity
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.llChangePad = Utils.findRequiredViewAsType(source, R.id.ll_change_pad, "field 'llChangePad'", LinearLayout.class);
    // The view with id textView is bound even though SettingActivity never reads it.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    target.llServices = Utils.findRequiredViewAsType(source, R.id.ll_services, "field 'llServices'", LinearLayout.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    target.llChangePayPsd = Utils.findRequiredViewAsType(source, R.id.ll_change_pay_psd, "field 'llChangePayPsd'", LinearLayout.class);
    // The pay_password id does not follow the field name; this line links it to tvPayPassword.
    target.tvPayPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'tvPayPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a repeat call because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the views are not kept alive after unbinding.
    target.llChangePad = null;
    target.textView = null;
    target.llAbout = null;
    target.llVersionUpdate = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.llClearCache = null;
    target.llServices = null;
    target.btnLoginOut = null;
    target.llChangePayPsd = null;
    target.tvPayPassword = null;
  }
}
