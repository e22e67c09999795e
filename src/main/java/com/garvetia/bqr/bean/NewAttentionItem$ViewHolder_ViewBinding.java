/*
 * Connects a NewAttentionItem.ViewHolder to its row layout. The constructor fills five holder
 * fields with views found by id, and unbind sets them and the stored holder back to null.
 * ButterKnife.bind in the holder constructor finds this class through its name.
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

public class NewAttentionItem$ViewHolder_ViewBinding implements Unbinder {
    private NewAttentionItem.ViewHolder target;

    @UiThread
    public NewAttentionItem$ViewHolder_ViewBinding(NewAttentionItem.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // class, so the layout must hold all five views with these types.
        viewHolder.txIv = Utils.findRequiredViewAsType(view, R.id.tx_iv, "field 'txIv'", ImageView.class);
        viewHolder.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        viewHolder.fsNumTv = Utils.findRequiredViewAsType(view, R.id.fs_num_tv, "field 'fsNumTv'", TextView.class);
        viewHolder.fsBt = Utils.findRequiredViewAsType(view, R.id.fs_bt, "field 'fsBt'", TextView.class);
        viewHolder.vIv = Utils.findRequiredViewAsType(view, R.id.v_iv, "field 'vIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAttentionItem.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.txIv = null;
            viewHolder.nameTv = null;
            viewHolder.fsNumTv = null;
            viewHolder.fsBt = null;
            viewHolder.vIv = null;
            return;
        }
        // This is reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
