/*
 * Connects the five view fields of a fans-row holder to their views in the row layout and clears
 * them on unbind. Each lookup goes by id and checks the type, and ButterKnife throws if a view is
 * missing or mismatched. The constructor runs from ButterKnife.bind in the holder's constructor; a
 * second unbind throws.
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

public class FansItem$ViewHolder_ViewBinding implements Unbinder {
  private FansItem.ViewHolder target;

  @UiThread
  public FansItem$ViewHolder_ViewBinding(FansItem.ViewHolder target, View source) {
    this.target = target;

    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.fsNumTv = Utils.findRequiredViewAsType(source, R.id.fs_num_tv, "field 'fsNumTv'", TextView.class);
    target.fsBt = Utils.findRequiredViewAsType(source, R.id.fs_bt, "field 'fsBt'", TextView.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat unbind fail the null check.
    this.target = null;

    target.txIv = null;
    target.nameTv = null;
    target.fsNumTv = null;
    target.fsBt = null;
    target.vIv = null;
  }
}
