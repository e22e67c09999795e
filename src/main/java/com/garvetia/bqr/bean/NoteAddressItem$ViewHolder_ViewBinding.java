/*
 * Connects a NoteAddressItem.ViewHolder to its three row views by id and clears those references
 * again in unbind. The target field also acts as a guard: once unbind has set it to null, a
 * further call throws instead of running twice.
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

public class NoteAddressItem$ViewHolder_ViewBinding implements Unbinder {
    private NoteAddressItem.ViewHolder target;

    @UiThread
    public NoteAddressItem$ViewHolder_ViewBinding(NoteAddressItem.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // A missing id or a view of another class throws here, when the holder is built, rather
        // than later on first use.
        viewHolder.numTv = Utils.findRequiredViewAsType(view, R.id.num_tv, "field 'numTv'", TextView.class);
        viewHolder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", TextView.class);
        viewHolder.gouIv = Utils.findRequiredViewAsType(view, R.id.gou_iv, "field 'gouIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteAddressItem.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.numTv = null;
            viewHolder.contentTv = null;
            viewHolder.gouIv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
