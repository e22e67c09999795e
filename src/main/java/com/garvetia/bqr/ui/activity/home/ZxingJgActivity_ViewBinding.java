/*
 * Binds ZxingJgActivity's result text, title text and back button. The constructor finds all three
 * by id and attaches a debouncing listener to back that calls the no-argument onViewClicked.
 * unbind nulls the three fields, detaches that listener through the view kept in backBtView, and
 * throws if it runs again, because the cleared target reference marks a finished binding.
 */
package com.garvetia.bqr.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ZxingJgActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private ZxingJgActivity target;

    /**
     * The back button view is kept locally so its listener can be removed after the target's
     * backBt is nulled.
     */
    private View backBtView;

    @UiThread
    public ZxingJgActivity_ViewBinding(ZxingJgActivity target) {
        // Resolves ids from the window's decor view, which holds the content inflated from
        // getLayoutId.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZxingJgActivity_ViewBinding(final ZxingJgActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed jg_tv throws IllegalStateException quoting this description,
        // before initViewAndData tries to set the text.
        target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        backBtView = view;
        // Repeat taps are debounced, so the handler's finish() runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // titleTv is bound but only held; this class sets nothing on it.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZxingJgActivity target = this.target;
        // Throws rather than silently re-running, which would fail on the nulled backBtView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jgTv = null;
        target.backBt = null;
        target.titleTv = null;

        backBtView.setOnClickListener(null);
        backBtView = null;
    }
}
