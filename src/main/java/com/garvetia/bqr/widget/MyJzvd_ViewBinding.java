/*
 * Fills MyJzvd's bottomProgress field from the bottom_progress view and clears it on unbind.
 */
package com.garvetia.bqr.widget;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class MyJzvd_ViewBinding implements Unbinder {
    private com.garvetia.bqr.widget.MyJzvd target;

    @UiThread
    public MyJzvd_ViewBinding(com.garvetia.bqr.widget.MyJzvd target) {
        // The player itself serves as the root searched for the view, as ButterKnife.bind(this)
        // does for a View.
        this(target, target);
    }

    @UiThread
    public MyJzvd_ViewBinding(com.garvetia.bqr.widget.MyJzvd target, View source) {
        this.target = target;

        target.bottomProgress = Utils.findRequiredViewAsType(source, R.id.bottom_progress, "field 'bottomProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.garvetia.bqr.widget.MyJzvd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.bottomProgress = null;
    }
}
