/*
 * Looks up ForgetPayPsdActivity's eight views by id under a root view and stores each one, cast to
 * its field's type, into the activity. A view that is missing or of another type makes the
 * ButterKnife lookup throw, with the field name in the message. unbind clears the same eight
 * fields.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;

public class ForgetPayPsdActivity_ViewBinding implements Unbinder {
  private ForgetPayPsdActivity target;

  @UiThread
  public ForgetPayPsdActivity_ViewBinding(ForgetPayPsdActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPsdActivity_ViewBinding(ForgetPayPsdActivity target, View source) {
    this.target = target;

    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_v_code, "field 'etVCode'", EditText.class);
    target.btnGetVcode = Utils.findRequiredViewAsType(source, R.id.btn_get_vcode, "field 'btnGetVcode'", TextView.class);
    target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
    target.etInputPsd = Utils.findRequiredViewAsType(source, R.id.et_input_psd, "field 'etInputPsd'", EditText.class);
    target.etConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'etConfirmPsd'", EditText.class);
    target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'llStepTwo'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPsdActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled here, so the activity keeps no views after unbinding.
    target.etInputPhone = null;
    target.etVCode = null;
    target.btnGetVcode = null;
    target.llStepOne = null;
    target.etInputPsd = null;
    target.etConfirmPsd = null;
    target.llStepTwo = null;
    target.btnConfirm = null;
  }
}
