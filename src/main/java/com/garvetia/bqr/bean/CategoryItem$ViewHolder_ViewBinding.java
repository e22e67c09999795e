/*
 * Wires fl_tv into CategoryItem.ViewHolder when constructed and clears it on unbind. The bind
 * fails if the view is missing or is not a TextView.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class CategoryItem$ViewHolder_ViewBinding implements Unbinder {
    private CategoryItem.ViewHolder target;

    @UiThread
    public CategoryItem$ViewHolder_ViewBinding(CategoryItem.ViewHolder target, View source) {
        this.target = target;

        target.flTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'flTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryItem.ViewHolder target = this.target;
        // Clearing the target first makes a second unbind call throw instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTv = null;
    }
}
