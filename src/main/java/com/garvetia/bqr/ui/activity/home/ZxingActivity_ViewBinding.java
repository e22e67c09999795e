/*
 * Binds ZxingActivity's scanner view and back button. The constructor looks both up by id, and the
 * back button gets a debouncing listener that calls the no-argument onViewClicked and discards the
 * clicked view. unbind nulls both fields, detaches the listener through the stored view, and
 * throws if called a second time.
 */
package com.garvetia.bqr.ui.activity.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.garvetia.bqr.R;

public class ZxingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ZxingActivity target;

    /**
     * Stored so the back button's listener can be removed after the target's backBt field has been
     * nulled.
     */
    private View backBtView;

    @UiThread
    public ZxingActivity_ViewBinding(ZxingActivity target) {
        // Uses the window's decor view as the root, so this must run after the layout is inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZxingActivity_ViewBinding(final ZxingActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException when zxing_zxv is missing or is not a ZXingView, failing at
        // bind time rather than at the first scan.
        target.zxingZxv = Utils.findRequiredViewAsType(source, R.id.zxing_zxv, "field 'zxingZxv'", ZXingView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        backBtView = view;
        // The clicked view p0 is not passed on, since the target's handler takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZxingActivity target = this.target;
        // A second unbind throws here instead of calling into already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zxingZxv = null;
        target.backBt = null;

        backBtView.setOnClickListener(null);
        backBtView = null;
    }
}
