/*
 * Binds LoginActivity's five login-form fields to their views under a root view, which is the
 * window's decor view when only the activity is given. It sets them to null again in unbind. The
 * binding holds the activity in target until unbind, and unbind can run only once, because a
 * second call finds target null and throws.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view has another class. Fields bound before that one stay set.
    target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
    target.etLoginPsd = Utils.findRequiredViewAsType(source, R.id.et_login_psd, "field 'etLoginPsd'", EditText.class);
    target.cbRememberPsd = Utils.findRequiredViewAsType(source, R.id.cb_remember_psd, "field 'cbRememberPsd'", CheckBox.class);
    target.tvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginAccount = null;
    target.etLoginPsd = null;
    target.cbRememberPsd = null;
    target.tvForgetPsd = null;
    target.btnLogin = null;
  }
}
