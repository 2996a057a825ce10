/*
 * Connects each @BindView field of MapFragment to its view in the inflated layout, and clears them
 * again on unbind. The constructor fills every field from source by id; unbind nulls the same
 * twelve fields, so the fragment holds no references to a view that is gone.
 */
package com.obrodex.feifei.male.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obrodex.feifei.male.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so layout mismatches fail at bind time rather than later as nulls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    target.btnWork = Utils.findRequiredViewAsType(source, R.id.btn_work, "field 'btnWork'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvErnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvErnings'", TextView.class);
    target.btnKnockOff = Utils.findRequiredViewAsType(source, R.id.btn_knock_off, "field 'btnKnockOff'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call trips the check above instead of running twice.
    this.target = null;

    target.mapView = null;
    target.ivLocation = null;
    target.ivMsg = null;
    target.llTop = null;
    target.tvTips = null;
    target.tvDate = null;
    target.tvAuthentication = null;
    target.btnWork = null;
    target.tvToday = null;
    target.tvErnings = null;
    target.btnKnockOff = null;
    target.tvMoney = null;
  }
}
