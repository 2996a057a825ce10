/*
 * Connects each annotated view field of OrderDetailsActivity to its view in the layout and later
 * releases them. The one-argument constructor searches the window's decor view, so it must run
 * after setContentView, which the activity does before ButterKnife.bind. The two-argument
 * constructor looks up every id under the given root and checks the view's type; a missing or
 * mismatched view fails with the quoted field name. unbind nulls every field and the stored
 * target, so the instance is single-use.
 */
package com.obrodex.feifei.male.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.azhong.ratingbar.RatingBar;
import com.obrodex.feifei.male.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * released.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the root of the whole window, so every id from the content layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup carries the field's name, so an error points straight at the field whose view is
    // missing or has the wrong type.
    target.tvMakeOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_make_order_time, "field 'tvMakeOrderTime'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.llStartSend = Utils.findRequiredViewAsType(source, R.id.ll_start_send, "field 'llStartSend'", LinearLayout.class);
    target.tvWhereBuy = Utils.findRequiredViewAsType(source, R.id.tv_where_buy, "field 'tvWhereBuy'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvSendWhere = Utils.findRequiredViewAsType(source, R.id.tv_send_where, "field 'tvSendWhere'", TextView.class);
    target.tvShoppingType = Utils.findRequiredViewAsType(source, R.id.tv_shopping_type, "field 'tvShoppingType'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address_1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'tvAddress2'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvHintBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_hint_buy_time, "field 'tvHintBuyTime'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llReceiveTime = Utils.findRequiredViewAsType(source, R.id.ll_receive_time, "field 'llReceiveTime'", LinearLayout.class);
    // The two divider fields are declared as plain View, so they are found without a type check or
    // cast.
    target.lineEvaluate = Utils.findRequiredView(source, R.id.line_evaluate, "field 'lineEvaluate'");
    target.tvCancleType = Utils.findRequiredViewAsType(source, R.id.tv_cancle_type, "field 'tvCancleType'", TextView.class);
    target.tvCancleReason = Utils.findRequiredViewAsType(source, R.id.tv_cancle_reason, "field 'tvCancleReason'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.sendOrderTime = Utils.findRequiredViewAsType(source, R.id.send_order_time, "field 'sendOrderTime'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.lineCancel = Utils.findRequiredView(source, R.id.line_cancel, "field 'lineCancel'");
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.ibTimLogin = Utils.findRequiredViewAsType(source, R.id.ib_tim_login, "field 'ibTimLogin'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Guards against a second unbind: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object drops its reference to the activity.
    this.target = null;

    // After this the activity's view fields are null; any code that touches them after unbind
    // throws NullPointerException.
    target.tvMakeOrderTime = null;
    target.tvMemo = null;
    target.llStartSend = null;
    target.tvWhereBuy = null;
    target.btnStart = null;
    target.btnCancel = null;
    target.tvSendWhere = null;
    target.tvShoppingType = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvBuyTime = null;
    target.tvHintBuyTime = null;
    target.tvPayPrice = null;
    target.tvPhone = null;
    target.tvReceivePhone = null;
    target.tvOrderNumber = null;
    target.tvStatus = null;
    target.llBottom = null;
    target.llReceiveTime = null;
    target.lineEvaluate = null;
    target.tvCancleType = null;
    target.tvCancleReason = null;
    target.tvEvaluate = null;
    target.sendOrderTime = null;
    target.tvReceiveTime = null;
    target.ratingBar = null;
    target.llEvaluate = null;
    target.lineCancel = null;
    target.llCancel = null;
    target.ibTimLogin = null;
  }
}
