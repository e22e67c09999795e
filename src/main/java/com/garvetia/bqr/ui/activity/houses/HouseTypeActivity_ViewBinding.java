/*
 * Connects HouseTypeActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id, casts it to the field's type and stores it on the activity. For
 * the six clickable ids, it also installs a listener that forwards to onViewClicked. unbind
 * reverses this by clearing every field and every listener, and it can run only once.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.garvetia.bqr.widget.SelectorImageView;

public class HouseTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binder that is already
     * unbound.
     */
    private HouseTypeActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these six views.
     */
    private View backBtView;
    private View lxkfBtView;
    private View kfBtView;
    private View likeBtView;
    private View pkBtView;
    private View shareBtView;

    @UiThread
    public HouseTypeActivity_ViewBinding(HouseTypeActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseTypeActivity_ViewBinding(final HouseTypeActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType fails with the given description if the id is
        // missing or has the wrong type, so a layout change surfaces at bind time.
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
        // Clickable views are found first, then cast, because the same view is both assigned to
        // the field and stored for unbind. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        backBtView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach
        // onViewClicked. The five clickable views below use the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.like_bt, "field 'likeBt' and method 'onViewClicked'");
        target.likeBt = Utils.castView(view, R.id.like_bt, "field 'likeBt'", SelectorImageView.class);
        likeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_bt, "field 'shareBt' and method 'onViewClicked'");
        target.shareBt = Utils.castView(view, R.id.share_bt, "field 'shareBt'", ImageView.class);
        shareBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // titleLl, yykfLl and similar plain fields need no listener, so they are only cast and
        // assigned.
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        target.sjTv = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sjTv'", TextView.class);
        target.fxTv = Utils.findRequiredViewAsType(source, R.id.fx_tv, "field 'fxTv'", TextView.class);
        target.jzmjTv = Utils.findRequiredViewAsType(source, R.id.jzmj_tv, "field 'jzmjTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lxkf_bt, "field 'lxkfBt' and method 'onViewClicked'");
        target.lxkfBt = Utils.castView(view, R.id.lxkf_bt, "field 'lxkfBt'", TextView.class);
        lxkfBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kf_bt, "field 'kfBt' and method 'onViewClicked'");
        target.kfBt = Utils.castView(view, R.id.kf_bt, "field 'kfBt'", TextView.class);
        kfBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yykfLl = Utils.findRequiredViewAsType(source, R.id.yykf_ll, "field 'yykfLl'", LinearLayout.class);
        target.djTv = Utils.findRequiredViewAsType(source, R.id.dj_tv, "field 'djTv'", TextView.class);
        target.cksfTv = Utils.findRequiredViewAsType(source, R.id.cksf_tv, "field 'cksfTv'", TextView.class);
        target.zjTv = Utils.findRequiredViewAsType(source, R.id.zj_tv, "field 'zjTv'", TextView.class);
        target.ygjeTv = Utils.findRequiredViewAsType(source, R.id.ygje_tv, "field 'ygjeTv'", TextView.class);
        target.zxTv = Utils.findRequiredViewAsType(source, R.id.zx_tv, "field 'zxTv'", TextView.class);
        target.szdsTv = Utils.findRequiredViewAsType(source, R.id.szds_tv, "field 'szdsTv'", TextView.class);
        target.sylTv = Utils.findRequiredViewAsType(source, R.id.syl_tv, "field 'sylTv'", TextView.class);
        target.zxqkTv = Utils.findRequiredViewAsType(source, R.id.zxqk_tv, "field 'zxqkTv'", TextView.class);
        target.lptsRl = Utils.findRequiredViewAsType(source, R.id.lpts_rl, "field 'lptsRl'", LinearLayout.class);
        // pkBt is bound in the same way, and its clicks route to the same onViewClicked switch.
        view = Utils.findRequiredView(source, R.id.pk_bt, "field 'pkBt' and method 'onViewClicked'");
        target.pkBt = Utils.castView(view, R.id.pk_bt, "field 'pkBt'", ImageView.class);
        pkBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.zsnumTv = Utils.findRequiredViewAsType(source, R.id.zsnum_tv, "field 'zsnumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseTypeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing. Clearing target first also
        // makes any later call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding. The
        // popup views wired by hand are not touched.
        target.titleIv = null;
        target.backBt = null;
        target.titleTv = null;
        target.likeBt = null;
        target.shareBt = null;
        target.titleLl = null;
        target.sjTv = null;
        target.fxTv = null;
        target.jzmjTv = null;
        target.lxkfBt = null;
        target.kfBt = null;
        target.yykfLl = null;
        target.djTv = null;
        target.cksfTv = null;
        target.zjTv = null;
        target.ygjeTv = null;
        target.zxTv = null;
        target.szdsTv = null;
        target.sylTv = null;
        target.zxqkTv = null;
        target.lptsRl = null;
        target.pkBt = null;
        target.zsnumTv = null;

        // Removes each forwarding listener, which holds the activity, and then drops the view
        // reference.
        backBtView.setOnClickListener(null);
        backBtView = null;
        likeBtView.setOnClickListener(null);
        likeBtView = null;
        shareBtView.setOnClickListener(null);
        shareBtView = null;
        lxkfBtView.setOnClickListener(null);
        lxkfBtView = null;
        kfBtView.setOnClickListener(null);
        kfBtView = null;
        pkBtView.setOnClickListener(null);
        pkBtView = null;
    }
}
