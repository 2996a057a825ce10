/*
 * Binds the eight registration views by id into RegisterActivity's fields and releases them in
 * unbind, in the same order.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The search starts from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view is not the expected class; the quoted
    // field name appears in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btnGetCode is bound as a TextView to match the field's declared type, so any TextView
    // subclass in the layout fits.
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    target.cbLicense = Utils.findRequiredViewAsType(source, R.id.cb_license, "field 'cbLicense'", CheckBox.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
    target.etPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'etPsdAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so the check trips on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once unbind has run.
    target.etPhone = null;
    target.etPsd = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.cbLicense = null;
    target.btnRegister = null;
    target.tvLicense = null;
    target.etPsdAgain = null;
  }
}
