/*
 * Fills the seven view fields of PkItem.ViewHolder, including the checkbox and the cbBt container
 * that PkItem.CheckBoxClickEvent attaches to, and clears them on unbind. ButterKnife.bind in the
 * holder's constructor creates this object. Each lookup must find its id with the expected view
 * type, or it throws an exception naming the field.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class PkItem$ViewHolder_ViewBinding implements Unbinder {
  private PkItem.ViewHolder target;

  @UiThread
  public PkItem$ViewHolder_ViewBinding(PkItem.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.lpIv = Utils.findRequiredViewAsType(source, R.id.lp_iv, "field 'lpIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.pmTv = Utils.findRequiredViewAsType(source, R.id.pm_tv, "field 'pmTv'", TextView.class);
    target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
    target.cbBt = Utils.findRequiredViewAsType(source, R.id.cb_bt, "field 'cbBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkItem.ViewHolder target = this.target;
    // A repeated unbind throws; the target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.lpIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.pmTv = null;
    target.jgTv = null;
    target.cbBt = null;
  }
}
