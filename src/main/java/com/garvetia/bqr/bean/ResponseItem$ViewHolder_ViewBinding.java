/*
 * Connects the view fields of the top-level reply row holder to the views of an inflated row, and
 * later clears them. The constructor keeps the holder and fills each field by id from source
 * through ButterKnife's Utils, which throws an IllegalStateException when a required id is missing
 * or the view has another class. unbind must come after the constructor and may run only once; it
 * nulls the same ten fields the constructor set.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.garvetia.bqr.widget.SelectorImageView;

public class ResponseItem$ViewHolder_ViewBinding implements Unbinder {
  private ResponseItem.ViewHolder target;

  @UiThread
  public ResponseItem$ViewHolder_ViewBinding(ResponseItem.ViewHolder target, View source) {
    this.target = target;

    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.zzTv = Utils.findRequiredViewAsType(source, R.id.zz_tv, "field 'zzTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.likeBt = Utils.findRequiredViewAsType(source, R.id.like_bt, "field 'likeBt'", SelectorImageView.class);
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'likeNumTv'", TextView.class);
    target.ziResponseRv = Utils.findRequiredViewAsType(source, R.id.ziresponse_rv, "field 'ziResponseRv'", RecyclerView.class);
    // jz_bt must be a LinearLayout here, because the reply holder hands this field to
    // AppConfig.container when more sub-replies are requested.
    target.jzbt = Utils.findRequiredViewAsType(source, R.id.jz_bt, "field 'jzbt'", LinearLayout.class);
    target.ckgdBt = Utils.findRequiredViewAsType(source, R.id.ckgd_bt, "field 'ckgdBt'", TextView.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail the null check above.
    this.target = null;

    target.txIv = null;
    target.nameTv = null;
    target.zzTv = null;
    target.contentTv = null;
    target.likeBt = null;
    target.likeNumTv = null;
    target.ziResponseRv = null;
    target.jzbt = null;
    target.ckgdBt = null;
    target.vIv = null;
  }
}
