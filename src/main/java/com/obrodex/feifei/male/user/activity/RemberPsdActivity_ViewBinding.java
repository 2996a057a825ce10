/*
 * Binds the reset screen's two step layouts, input fields and buttons into RemberPsdActivity's
 * fields, and clears them in unbind.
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

public class RemberPsdActivity_ViewBinding implements Unbinder {
  private RemberPsdActivity target;

  @UiThread
  public RemberPsdActivity_ViewBinding(RemberPsdActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemberPsdActivity_ViewBinding(RemberPsdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, and the
    // message names the field.
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_v_code, "field 'etVCode'", EditText.class);
    target.btnGetVcode = Utils.findRequiredViewAsType(source, R.id.btn_get_vcode, "field 'btnGetVcode'", TextView.class);
    // llStepOne and llStepTwo, bound here, are the layouts that the activity moves by
    // translationX.
    target.llStepOne = Utils.findRequiredViewAsType(source, R.id.ll_step_one, "field 'llStepOne'", LinearLayout.class);
    target.etInputPsd = Utils.findRequiredViewAsType(source, R.id.et_input_psd, "field 'etInputPsd'", EditText.class);
    target.etConfirmPsd = Utils.findRequiredViewAsType(source, R.id.et_confirm_psd, "field 'etConfirmPsd'", EditText.class);
    target.llStepTwo = Utils.findRequiredViewAsType(source, R.id.ll_step_two, "field 'llStepTwo'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemberPsdActivity target = this.target;
    // Only the first unbind succeeds, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so code that reads them later gets null.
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
