/*
 * Binds AddBankCardNextActivity's eight view fields to layout ids inside a root view, and sets
 * them back to null in unbind. The one-argument constructor searches the activity window's decor
 * view, so the layout must be set before binding. Each lookup is required: an absent id or a view
 * of another class throws, with the quoted field name in the message.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

public class AddBankCardNextActivity_ViewBinding implements Unbinder {
  private AddBankCardNextActivity target;

  @UiThread
  public AddBankCardNextActivity_ViewBinding(AddBankCardNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardNextActivity_ViewBinding(AddBankCardNextActivity target, View source) {
    this.target = target;

    // The label, the five edit boxes, the code label and the submit button are bound in that
    // order; the order has no effect because each lookup is independent.
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.edtPerson = Utils.findRequiredViewAsType(source, R.id.edt_person, "field 'edtPerson'", EditText.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
    target.edtBankAddress = Utils.findRequiredViewAsType(source, R.id.edt_bank_address, "field 'edtBankAddress'", EditText.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardNextActivity target = this.target;
    // A second unbind call finds target null and throws IllegalStateException, so only one unbind
    // per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankNum = null;
    target.edtPerson = null;
    target.edtBankName = null;
    target.edtBankAddress = null;
    target.edtPhoneNum = null;
    target.tvGetCode = null;
    target.edtCode = null;
    target.btnSubmit = null;
  }
}
