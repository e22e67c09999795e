/*
 * Binds the ten view fields of a reply row's holder to views looked up by ID in the inflated row,
 * and clears them again. The constructor fills each field through ButterKnife's required-view
 * helpers, which throw if an ID is absent or the view has the wrong type. `unbind` drops the
 * holder reference and nulls every field, and a second call throws.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.garvetia.bqr.widget.SelectorImageView;

public class CommentItem$SubsBean$ViewHolder_ViewBinding implements Unbinder {
    private CommentItem.SubsBean.ViewHolder target;

    @UiThread
    public CommentItem$SubsBean$ViewHolder_ViewBinding(CommentItem.SubsBean.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message when a lookup fails.
        target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.zzTv = Utils.findRequiredViewAsType(source, R.id.zz_tv, "field 'zzTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.likeBt = Utils.findRequiredViewAsType(source, R.id.like_bt, "field 'likeBt'", SelectorImageView.class);
        target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'likeNumTv'", TextView.class);
        target.ziResponseRv = Utils.findRequiredViewAsType(source, R.id.ziresponse_rv, "field 'ziResponseRv'", RecyclerView.class);
        // `viewBg` is bound as a plain View, so no type check or cast is applied.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.ckgdBt = Utils.findRequiredViewAsType(source, R.id.ckgd_bt, "field 'ckgdBt'", TextView.class);
        target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentItem.SubsBean.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated `unbind` hits the null check
        // above and throws instead of passing silently.
        this.target = null;

        target.txIv = null;
        target.nameTv = null;
        target.zzTv = null;
        target.contentTv = null;
        target.likeBt = null;
        target.likeNumTv = null;
        target.ziResponseRv = null;
        target.viewBg = null;
        target.ckgdBt = null;
        target.vIv = null;
    }
}
