/*
 * Connects ReportActivity's layout to its fields and routes clicks on back, the submit text button
 * and the right icon button to the activity's single onViewClicked, which receives the clicked
 * view. The constructor binds everything by id and keeps the three clickable views so unbind can
 * detach their listeners after nulling the activity's eight view fields. Once unbind has run, the
 * instance refuses to unbind again.
 */
package com.garvetia.bqr.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the flag that makes a repeated unbind throw.
     */
    private ReportActivity target;

    /**
     * Kept separately from the target's fields so listeners can still be removed after those
     * fields are nulled.
     */
    private View backBtView;
    private View rightTextBtView;
    private View rightIconBtView;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Searches the window's decor view, so the layout must be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        // Lookups throw IllegalStateException with the quoted description when an id is missing or
        // has an unexpected view type, so layout changes surface here at bind time.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        backBtView = view;
        // Debouncing suppresses rapid repeat taps, which keeps a double tap on submit from sending
        // the report twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_text_bt, "field 'rightTextBt' and method 'onViewClicked'");
        target.rightTextBt = Utils.castView(view, R.id.right_text_bt, "field 'rightTextBt'", TextView.class);
        rightTextBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_icon_bt, "field 'rightIconBt' and method 'onViewClicked'");
        target.rightIconBt = Utils.castView(view, R.id.right_icon_bt, "field 'rightIconBt'", ImageView.class);
        rightIconBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are bound for reading and updating only; the activity sets no click
        // handlers on them through this class.
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
        target.tvnumTv = Utils.findRequiredViewAsType(source, R.id.tvnum_tv, "field 'tvnumTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference listener views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBt = null;
        target.titleTv = null;
        target.rightTextBt = null;
        target.rightIconBt = null;
        target.titleRl = null;
        target.titleEt = null;
        target.tvnumTv = null;
        target.contentEt = null;

        // Detaching listeners drops the anonymous classes' references to the activity held by the
        // views.
        backBtView.setOnClickListener(null);
        backBtView = null;
        rightTextBtView.setOnClickListener(null);
        rightTextBtView = null;
        rightIconBtView.setOnClickListener(null);
        rightIconBtView = null;
    }
}
