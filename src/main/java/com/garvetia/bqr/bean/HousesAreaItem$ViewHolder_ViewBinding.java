/*
 * Connects a HousesAreaItem view holder to its layout. The constructor looks up the area text view
 * and stores it in the holder, and unbind releases that reference once.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class HousesAreaItem$ViewHolder_ViewBinding implements Unbinder {
  private HousesAreaItem.ViewHolder target;

  @UiThread
  public HousesAreaItem$ViewHolder_ViewBinding(HousesAreaItem.ViewHolder target, View source) {
    this.target = target;

    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousesAreaItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaTv = null;
  }
}
