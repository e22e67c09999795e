/*
 * Connects a HousesBqItem view holder to its layout. The constructor looks up the title text view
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

public class HousesBqItem$ViewHolder_ViewBinding implements Unbinder {
  private HousesBqItem.ViewHolder target;

  @UiThread
  public HousesBqItem$ViewHolder_ViewBinding(HousesBqItem.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousesBqItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
