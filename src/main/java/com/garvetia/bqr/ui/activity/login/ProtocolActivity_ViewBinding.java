/*
 * Binds ProtocolActivity's six views from its layout and sends back-button clicks to
 * onViewClicked. unbind clears those fields and detaches the one listener, and it may be called
 * only once. Each lookup throws if its id is missing or the view has another type, so layout
 * mismatches surface at bind time.
 */
package com.garvetia.bqr.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

/**
 * ProtocolActivity view binding
 */
public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;

    /**
     * Kept only so unbind can detach the back button's listener after the activity's fields have
     * been nulled.
     */
    private View backBtView;

    @UiThread
    public ProtocolActivity_ViewBinding(ProtocolActivity target) {
        // Searches the window decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        backBtView = view;
        // The debouncing listener lets only one of several rapid taps reach finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTextBt = Utils.findRequiredViewAsType(source, R.id.right_text_bt, "field 'rightTextBt'", TextView.class);
        target.rightIconBt = Utils.findRequiredViewAsType(source, R.id.right_icon_bt, "field 'rightIconBt'", ImageView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.protocolTv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocolTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocolActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBt = null;
        target.titleTv = null;
        target.rightTextBt = null;
        target.rightIconBt = null;
        target.titleRl = null;
        target.protocolTv = null;

        // The listener captures the activity, so it is removed to stop the view keeping the
        // activity reachable.
        backBtView.setOnClickListener(null);
        backBtView = null;
    }
}
