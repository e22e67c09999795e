/*
 * Wires fl_tv into ClassifyItem.ViewHolder when constructed and clears it on unbind. A missing
 * view, or one that is not a TextView, fails at bind time.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ClassifyItem$ViewHolder_ViewBinding implements Unbinder {
    private ClassifyItem.ViewHolder target;

    @UiThread
    public ClassifyItem$ViewHolder_ViewBinding(ClassifyItem.ViewHolder target, View source) {
        this.target = target;

        target.flTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'flTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyItem.ViewHolder target = this.target;
        // The target is cleared before the field, so a second unbind throws "Bindings already
        // cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTv = null;
    }
}
