/*
 * Connects LoginPassWordActivity to its layout. The constructor looks up each view by id, assigns
 * it to the activity's matching field, and attaches listeners to the six clickable views, all of
 * which forward to onViewClicked. The binding keeps the activity and those six views so that
 * unbind can later clear every field and detach the listeners. Fields are usable only after
 * construction completes, and unbind may run once.
 */
package com.garvetia.bqr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

/**
 * LoginPassWordActivity view binding
 */
public class LoginPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private LoginPassWordActivity target;

    /**
     * The clickable views are kept here because unbind nulls the activity's fields first and still
     * needs these references to remove the listeners.
     */
    private View msgBtView;
    private View passwordBtView;
    private View forgetBtView;
    private View qqBtView;
    private View wbBtView;
    private View wxBtView;

    @UiThread
    public LoginPassWordActivity_ViewBinding(LoginPassWordActivity target) {
        // With only an activity given, its window decor view is the root that is searched, so the
        // activity's content must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPassWordActivity_ViewBinding(final LoginPassWordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. A layout change that drops or retypes a view therefore fails here, not
        // later as a null field.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        target.passwordLl = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
        target.ysCb = Utils.findRequiredViewAsType(source, R.id.ys_cb, "field 'ysCb'", CheckBox.class);
        target.ysxyTv = Utils.findRequiredViewAsType(source, R.id.ysxy_tv, "field 'ysxyTv'", TextView.class);
        View view;
        // Each clickable view is fetched once as a plain View, cast for the field and kept for
        // unbind. The description string names both the field and the method so the error message
        // identifies either.
        view = Utils.findRequiredView(source, R.id.msg_bt, "field 'msgBt' and method 'onViewClicked'");
        target.msgBt = Utils.castView(view, R.id.msg_bt, "field 'msgBt'", Button.class);
        msgBtView = view;
        // DebouncingOnClickListener ignores clicks until it re-enables itself on the next
        // main-thread pass, so a rapid double tap yields one onViewClicked call instead of
        // starting a login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_bt, "field 'passwordBt' and method 'onViewClicked'");
        target.passwordBt = Utils.castView(view, R.id.password_bt, "field 'passwordBt'", TextView.class);
        passwordBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_bt, "field 'forgetBt' and method 'onViewClicked'");
        target.forgetBt = Utils.castView(view, R.id.forget_bt, "field 'forgetBt'", TextView.class);
        forgetBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_bt, "field 'qqBt' and method 'onViewClicked'");
        target.qqBt = Utils.castView(view, R.id.qq_bt, "field 'qqBt'", ImageView.class);
        qqBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wb_bt, "field 'wbBt' and method 'onViewClicked'");
        target.wbBt = Utils.castView(view, R.id.wb_bt, "field 'wbBt'", ImageView.class);
        wbBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_bt, "field 'wxBt' and method 'onViewClicked'");
        target.wxBt = Utils.castView(view, R.id.wx_bt, "field 'wxBt'", ImageView.class);
        wxBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPassWordActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw here instead of
        // working on fields that are already null.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEt = null;
        target.passwordEt = null;
        target.passwordLl = null;
        target.ysCb = null;
        target.ysxyTv = null;
        target.msgBt = null;
        target.passwordBt = null;
        target.forgetBt = null;
        target.qqBt = null;
        target.wbBt = null;
        target.wxBt = null;
        target.loginLl = null;

        // Each listener captures the activity, so removing it keeps a view that outlives the
        // binding from holding the activity reachable.
        msgBtView.setOnClickListener(null);
        msgBtView = null;
        passwordBtView.setOnClickListener(null);
        passwordBtView = null;
        forgetBtView.setOnClickListener(null);
        forgetBtView = null;
        qqBtView.setOnClickListener(null);
        qqBtView = null;
        wbBtView.setOnClickListener(null);
        wbBtView = null;
        wxBtView.setOnClickListener(null);
        wxBtView = null;
    }
}
