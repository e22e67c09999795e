/*
 * Connects each view field of a comment-row holder to the matching child of the row layout, and
 * clears those fields again on unbind. The constructor runs when ButterKnife.bind is called in the
 * holder's constructor. Each lookup goes by resource id and checks the view's type, and
 * ButterKnife throws if a required view is absent or of the wrong type. unbind works once; a
 * second call throws.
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

public class CommentOrAtItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what the repeat-call check tests.
   */
  private CommentOrAtItem.ViewHolder target;

  @UiThread
  public CommentOrAtItem$ViewHolder_ViewBinding(CommentOrAtItem.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the exception message when this id is missing from the row
    // or has another type.
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.fsNumTv = Utils.findRequiredViewAsType(source, R.id.fs_num_tv, "field 'fsNumTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.plBt = Utils.findRequiredViewAsType(source, R.id.pl_bt, "field 'plBt'", TextView.class);
    target.dzBt = Utils.findRequiredViewAsType(source, R.id.dz_bt, "field 'dzBt'", SelectorImageView.class);
    target.bjBt = Utils.findRequiredViewAsType(source, R.id.bj_bt, "field 'bjBt'", ImageView.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOrAtItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the state check fails for any later unbind on
    // this binding.
    this.target = null;

    target.txIv = null;
    target.nameTv = null;
    target.fsNumTv = null;
    target.contentTv = null;
    target.plBt = null;
    target.dzBt = null;
    target.bjBt = null;
    target.vIv = null;
  }
}
