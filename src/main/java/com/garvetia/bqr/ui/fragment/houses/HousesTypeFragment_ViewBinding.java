/*
 * Binds HousesTypeFragment's two RecyclerView fields to views found by id under a root view, and
 * nulls them on unbind. The constructor fails if either view is missing or has the wrong type.
 */
package com.garvetia.bqr.ui.fragment.houses;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class HousesTypeFragment_ViewBinding implements Unbinder {

    private HousesTypeFragment target;

    @UiThread
    public HousesTypeFragment_ViewBinding(HousesTypeFragment target, View source) {
        this.target = target;

        target.hxRv = Utils.findRequiredViewAsType(source, R.id.hx_rv, "field 'hxRv'", RecyclerView.class);
        target.hxlistRv = Utils.findRequiredViewAsType(source, R.id.hxlist_rv, "field 'hxlistRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HousesTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call hits the check above and throws instead
        // of running twice.
        this.target = null;

        target.hxRv = null;
        target.hxlistRv = null;
    }
}
