/*
 * Connects a NoteItem.ViewHolder to the views of one inflated row. The constructor looks up each
 * of the eight views by id in the source view and stores it in the matching holder field. unbind
 * reverses this by setting the same fields to null.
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
import com.garvetia.bqr.widget.SelectorImageView;

public class NoteItem$ViewHolder_ViewBinding implements Unbinder {
  private NoteItem.ViewHolder target;

  @UiThread
  public NoteItem$ViewHolder_ViewBinding(NoteItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or if the view found is
    // not of the given class. The quoted field name is used in that error message to point at the
    // holder field.
    target.bjIv = Utils.findRequiredViewAsType(source, R.id.bj_iv, "field 'bjIv'", ImageView.class);
    target.bjTypeIv = Utils.findRequiredViewAsType(source, R.id.bj_type_iv, "field 'bjTypeIv'", ImageView.class);
    target.bjTitleTv = Utils.findRequiredViewAsType(source, R.id.bj_title_tv, "field 'bjTitleTv'", TextView.class);
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.dzBt = Utils.findRequiredViewAsType(source, R.id.dz_bt, "field 'dzBt'", SelectorImageView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteItem.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call to unbind finds null here and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bjIv = null;
    target.bjTypeIv = null;
    target.bjTitleTv = null;
    target.txIv = null;
    target.userNameTv = null;
    target.dzBt = null;
    target.numTv = null;
    target.vIv = null;
  }
}
