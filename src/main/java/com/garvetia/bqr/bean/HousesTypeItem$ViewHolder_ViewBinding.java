/*
 * Binds the ten annotated view fields of a HousesTypeItem.ViewHolder to views in its row layout,
 * then clears them again. The constructor looks up each view by id under the given root and stores
 * it on the holder. unbind nulls the same fields and drops the holder reference, so it must follow
 * construction and works once per instance.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class HousesTypeItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
     */
    private HousesTypeItem.ViewHolder target;

    @UiThread
    public HousesTypeItem$ViewHolder_ViewBinding(HousesTypeItem.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class. If the
        // view is missing it fails, using the quoted field description, so a layout lacking any of
        // these ids breaks the holder at creation.
        target.lpIv = Utils.findRequiredViewAsType(source, R.id.lp_iv, "field 'lpIv'", ImageView.class);
        target.flTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'flTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.pmTv = Utils.findRequiredViewAsType(source, R.id.pm_tv, "field 'pmTv'", TextView.class);
        target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
        target.yhcTv = Utils.findRequiredViewAsType(source, R.id.yhc_tv, "field 'yhcTv'", TextView.class);
        target.yhLl = Utils.findRequiredViewAsType(source, R.id.yh_ll, "field 'yhLl'", LinearLayout.class);
        target.hxTv = Utils.findRequiredViewAsType(source, R.id.hx_tv, "field 'hxTv'", TextView.class);
        target.deleteBt = Utils.findRequiredViewAsType(source, R.id.delete_bt, "field 'deleteBt'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HousesTypeItem.ViewHolder target = this.target;
        // Copying the field to a local and nulling it before clearing the views makes a second
        // unbind throw here rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lpIv = null;
        target.flTv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.pmTv = null;
        target.jgTv = null;
        target.yhcTv = null;
        target.yhLl = null;
        target.hxTv = null;
        target.deleteBt = null;
    }
}
