/*
 * Fills the view fields of PkDetailsItem.ViewHolder from a row's root view and clears them again.
 * ButterKnife.bind in the holder's constructor creates this object with the holder and its root
 * view. The constructor looks up each of the twelve ids and stores the cast view in the matching
 * field, and unbind later sets those same fields back to null. The holder's fields are
 * package-private so that this class, in the same package, can assign them directly.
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

public class PkDetailsItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PkDetailsItem.ViewHolder target;

  @UiThread
  public PkDetailsItem$ViewHolder_ViewBinding(PkDetailsItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so a layout that lacks any of these views fails when the holder is
    // created, not when it is bound.
    target.xmmTv = Utils.findRequiredViewAsType(source, R.id.xmm_tv, "field 'xmmTv'", TextView.class);
    target.hxtIv = Utils.findRequiredViewAsType(source, R.id.hxt_iv, "field 'hxtIv'", ImageView.class);
    target.hxTv = Utils.findRequiredViewAsType(source, R.id.hx_tv, "field 'hxTv'", TextView.class);
    target.mjTv = Utils.findRequiredViewAsType(source, R.id.mj_tv, "field 'mjTv'", TextView.class);
    target.zjTv = Utils.findRequiredViewAsType(source, R.id.zj_tv, "field 'zjTv'", TextView.class);
    target.djTv = Utils.findRequiredViewAsType(source, R.id.dj_tv, "field 'djTv'", TextView.class);
    target.zkjTv = Utils.findRequiredViewAsType(source, R.id.zkj_tv, "field 'zkjTv'", TextView.class);
    target.cxTv = Utils.findRequiredViewAsType(source, R.id.cx_tv, "field 'cxTv'", TextView.class);
    target.sfTv = Utils.findRequiredViewAsType(source, R.id.sf_tv, "field 'sfTv'", TextView.class);
    target.ygjeTv = Utils.findRequiredViewAsType(source, R.id.ygje_tv, "field 'ygjeTv'", TextView.class);
    target.sylTv = Utils.findRequiredViewAsType(source, R.id.syl_tv, "field 'sylTv'", TextView.class);
    target.szdsTv = Utils.findRequiredViewAsType(source, R.id.szds_tv, "field 'szdsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkDetailsItem.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this object no longer references the holder.
    this.target = null;

    target.xmmTv = null;
    target.hxtIv = null;
    target.hxTv = null;
    target.mjTv = null;
    target.zjTv = null;
    target.djTv = null;
    target.zkjTv = null;
    target.cxTv = null;
    target.sfTv = null;
    target.ygjeTv = null;
    target.sylTv = null;
    target.szdsTv = null;
  }
}
