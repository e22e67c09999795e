/*
 * Connects the nine view fields of a coupon-row holder to their views in the row layout and clears
 * them on unbind. Each lookup goes by id and checks the type, and ButterKnife throws if a view is
 * missing or has another type. The constructor runs from ButterKnife.bind in the holder's
 * constructor; a second unbind throws.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class CouponItem$ViewHolder_ViewBinding implements Unbinder {
  private CouponItem.ViewHolder target;

  @UiThread
  public CouponItem$ViewHolder_ViewBinding(CouponItem.ViewHolder target, View source) {
    this.target = target;

    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.yhTv = Utils.findRequiredViewAsType(source, R.id.yh_tv, "field 'yhTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    // The field is looked up by R.id.purchase_tv, and the view with that id must be a LinearLayout
    // or construction throws.
    target.purchaseLl = Utils.findRequiredViewAsType(source, R.id.purchase_tv, "field 'purchaseLl'", LinearLayout.class);
    target.bgLl = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bgLl'", LinearLayout.class);
    target.ljgmBt = Utils.findRequiredViewAsType(source, R.id.ljgm_bt, "field 'ljgmBt'", TextView.class);
    target.rmbTv = Utils.findRequiredViewAsType(source, R.id.rmb_tv, "field 'rmbTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat unbind fail the check above.
    this.target = null;

    target.moneyTv = null;
    target.yhTv = null;
    target.nameTv = null;
    target.typeTv = null;
    target.dateTv = null;
    target.purchaseLl = null;
    target.bgLl = null;
    target.ljgmBt = null;
    target.rmbTv = null;
  }
}
