/*
 * Fills a SystemItem.ViewHolder's four view fields from its row view, then releases them later.
 * The constructor assigns each field, and unbind clears them and may run only once per instance.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class SystemItem$ViewHolder_ViewBinding implements Unbinder {
  private SystemItem.ViewHolder target;

  @UiThread
  public SystemItem$ViewHolder_ViewBinding(SystemItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another class, and the
    // quoted field name is used in that error.
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.fsNumTv = Utils.findRequiredViewAsType(source, R.id.fs_num_tv, "field 'fsNumTv'", TextView.class);
    target.dateBt = Utils.findRequiredViewAsType(source, R.id.date_bt, "field 'dateBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txIv = null;
    target.nameTv = null;
    target.fsNumTv = null;
    target.dateBt = null;
  }
}
