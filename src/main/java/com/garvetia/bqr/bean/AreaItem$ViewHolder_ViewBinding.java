/*
 * Wires the area_tv view into AreaItem.ViewHolder when constructed and clears that reference on
 * unbind. findRequiredViewAsType fails at bind time if the view is missing or is not a TextView.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class AreaItem$ViewHolder_ViewBinding implements Unbinder {
    private AreaItem.ViewHolder target;

    @UiThread
    public AreaItem$ViewHolder_ViewBinding(AreaItem.ViewHolder target, View source) {
        this.target = target;

        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaItem.ViewHolder target = this.target;
        // Clearing the target first makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.areaTv = null;
    }
}
