/*
 * Looks up the five view fields of a CollectItem.ViewHolder in its item view, and later clears
 * them. The constructor fills each field from the source view by id. Utils.findRequiredViewAsType
 * fails with an exception that names the field if a view is absent or is of the wrong type. unbind
 * may be called at most once per binding.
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

public class CollectItem$ViewHolder_ViewBinding implements Unbinder {
    private CollectItem.ViewHolder target;

    @UiThread
    public CollectItem$ViewHolder_ViewBinding(CollectItem.ViewHolder target, View source) {
        this.target = target;

        target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.fsNumTv = Utils.findRequiredViewAsType(source, R.id.fs_num_tv, "field 'fsNumTv'", TextView.class);
        target.bjBt = Utils.findRequiredViewAsType(source, R.id.bj_bt, "field 'bjBt'", ImageView.class);
        target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectItem.ViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind call takes this branch and
        // throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txIv = null;
        target.nameTv = null;
        target.fsNumTv = null;
        target.bjBt = null;
        target.vIv = null;
    }
}
