/*
 * Fills the single areaTv field of a ModelNavItem.ViewHolder from the row view and clears it in
 * unbind. A second unbind throws because the target is already null.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ModelNavItem$ViewHolder_ViewBinding implements Unbinder {
  private ModelNavItem.ViewHolder target;

  @UiThread
  public ModelNavItem$ViewHolder_ViewBinding(ModelNavItem.ViewHolder target, View source) {
    this.target = target;

    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelNavItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaTv = null;
  }
}
