/*
 * Connects a HousePopup to its inflated layout. The constructor looks up all nineteen views by id
 * and assigns them to the popup's fields. It also gives the five buttons a debouncing click
 * listener that forwards to the popup's onClick. Those five button views are kept here as well, so
 * unbind can detach their listeners, clear every popup field and drop the popup reference; calling
 * unbind a second time throws.
 */
package com.garvetia.bqr.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class HousePopup_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private HousePopup target;

    /**
     * Held apart from the popup's fields so that unbind can still remove the listeners after those
     * fields are cleared.
     */
    private View wxClickView;
    private View pyqClickView;
    private View wbClickView;
    private View ljClickView;
    private View dismissClickView;

    @UiThread
    public HousePopup_ViewBinding(HousePopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException if the id is missing from the
        // layout or the view has the wrong type. The description string names the field in that
        // message.
        target.fmIv = Utils.findRequiredViewAsType(source, R.id.fm_iv, "field 'fmIv'", ImageView.class);
        target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        // One local is reused for each clickable view: the view is found, cast into the popup
        // field, stored for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.wx_bt, "field 'wxBt' and method 'onClick'");
        target.wxBt = Utils.castView(view, R.id.wx_bt, "field 'wxBt'", LinearLayout.class);
        wxClickView = view;
        // DebouncingOnClickListener drops further taps until its posted reset runs, so a quick
        // double tap does not start two shares. Every listener here routes to the same onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pyq_bt, "field 'pyqBt' and method 'onClick'");
        target.pyqBt = Utils.castView(view, R.id.pyq_bt, "field 'pyqBt'", LinearLayout.class);
        pyqClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wb_bt, "field 'wbBt' and method 'onClick'");
        target.wbBt = Utils.castView(view, R.id.wb_bt, "field 'wbBt'", LinearLayout.class);
        wbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lj_bt, "field 'ljBt' and method 'onClick'");
        target.ljBt = Utils.castView(view, R.id.lj_bt, "field 'ljBt'", LinearLayout.class);
        ljClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onClick'");
        target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", TextView.class);
        dismissClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining views have no click handler and are only assigned.
        target.ewmIv = Utils.findRequiredViewAsType(source, R.id.ewm_iv, "field 'ewmIv'", ImageView.class);
        target.hbLl = Utils.findRequiredViewAsType(source, R.id.hb_ll, "field 'hbLl'", CardView.class);
        target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.flTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'flTv'", TextView.class);
        target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
        target.yhjTv = Utils.findRequiredViewAsType(source, R.id.yhj_tv, "field 'yhjTv'", TextView.class);
        target.rlLl = Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rlLl'", LinearLayout.class);
        target.dzTv = Utils.findRequiredViewAsType(source, R.id.dz_tv, "field 'dzTv'", TextView.class);
        target.bqRv = Utils.findRequiredViewAsType(source, R.id.bq_rv, "field 'bqRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HousePopup target = this.target;
        // The stored target is cleared first, so any later call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fmIv = null;
        target.txIv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.wxBt = null;
        target.pyqBt = null;
        target.wbBt = null;
        target.ljBt = null;
        target.dismissBt = null;
        target.ewmIv = null;
        target.hbLl = null;
        target.vIv = null;
        target.nameTv = null;
        target.flTv = null;
        target.jgTv = null;
        target.yhjTv = null;
        target.rlLl = null;
        target.dzTv = null;
        target.bqRv = null;

        // Removing the listeners from the kept views stops the anonymous classes from holding the
        // popup after unbind.
        wxClickView.setOnClickListener(null);
        wxClickView = null;
        pyqClickView.setOnClickListener(null);
        pyqClickView = null;
        wbClickView.setOnClickListener(null);
        wbClickView = null;
        ljClickView.setOnClickListener(null);
        ljClickView = null;
        dismissClickView.setOnClickListener(null);
        dismissClickView = null;
    }
}
