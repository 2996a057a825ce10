/*
 * Binds AddBankCardActivity's four view fields to layout ids inside a root view, and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view, so the layout
 * must be set before binding. A missing id or wrong view type makes the lookup throw, naming the
 * field in its message.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.clBankName = Utils.findRequiredViewAsType(source, R.id.cl_bank_name, "field 'clBankName'", ConstraintLayout.class);
    target.edtBankNum = Utils.findRequiredViewAsType(source, R.id.edt_bank_num, "field 'edtBankNum'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind call throw IllegalStateException
    // instead of clearing twice.
    this.target = null;

    target.tvBankName = null;
    target.clBankName = null;
    target.edtBankNum = null;
    target.btnNext = null;
  }
}
