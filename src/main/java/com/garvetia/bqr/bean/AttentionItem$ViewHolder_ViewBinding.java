/*
 * Wires the five views of a follow-list row into AttentionItem.ViewHolder when constructed and
 * nulls each of them on unbind. Any missing view, or one of the wrong type, fails at bind time.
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

public class AttentionItem$ViewHolder_ViewBinding implements Unbinder {
    private AttentionItem.ViewHolder target;

    @UiThread
    public AttentionItem$ViewHolder_ViewBinding(AttentionItem.ViewHolder target, View source) {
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
        AttentionItem.ViewHolder target = this.target;
        // Nulling the target before clearing the fields makes a repeated unbind throw "Bindings
        // already cleared." instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txIv = null;
        target.nameTv = null;
        target.fsNumTv = null;
        target.fsBt = null;
        target.vIv = null;
    }
}
