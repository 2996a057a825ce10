/*
 * Binds AutherActivity's view fields to their ids under a root view (the decor view for the
 * one-argument constructor), and clears them again in unbind.
 */
package com.obrodex.feifei.male.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.view.ProgressView;

/**
 * Holds the activity between construction and unbind; for that span its fifteen view fields stay
 * set, from progressView through btnSubmit.
 */
public class AutherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AutherActivity target;

  @UiThread
  public AutherActivity_ViewBinding(AutherActivity target) {
    // The decor view is the window's root, so the lookups below search the whole activity layout.
    // The content view must already be in place, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutherActivity_ViewBinding(AutherActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing under source or the view is of
    // another class. The description string names the field in that message. Fields bound before
    // the failing one stay set.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'llForm'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhoneTwo = Utils.findRequiredViewAsType(source, R.id.et_phone_two, "field 'etPhoneTwo'", EditText.class);
    target.etWorker = Utils.findRequiredViewAsType(source, R.id.et_worker, "field 'etWorker'", EditText.class);
    target.ivCardFront = Utils.findRequiredViewAsType(source, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    target.ivCardBack = Utils.findRequiredViewAsType(source, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    target.ivCardHand = Utils.findRequiredViewAsType(source, R.id.iv_card_hand, "field 'ivCardHand'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutherActivity target = this.target;
    // A second call throws, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    // From here on the activity's view fields are null, and any code that runs later must not use
    // them.
    target.progressView = null;
    target.tvStatus = null;
    target.llForm = null;
    target.etName = null;
    target.etCardNum = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.etPhoneTwo = null;
    target.etWorker = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.ivCardHand = null;
    target.btnSubmit = null;
  }
}
