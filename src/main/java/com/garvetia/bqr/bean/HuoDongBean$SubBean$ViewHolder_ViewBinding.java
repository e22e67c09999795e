/*
 * Connects each of the nine view fields of a HuoDongBean.SubBean.ViewHolder to a child of the
 * inflated row, then releases them in unbind. The constructor runs once per holder, through
 * ButterKnife.bind in the holder's constructor. It looks each id up in the source view with a
 * required lookup, cast to the field's widget type. unbind hands the references back by nulling
 * them.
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

public class HuoDongBean$SubBean$ViewHolder_ViewBinding implements Unbinder {
  private HuoDongBean.SubBean.ViewHolder target;

  @UiThread
  public HuoDongBean$SubBean$ViewHolder_ViewBinding(HuoDongBean.SubBean.ViewHolder target,
      View source) {
    this.target = target;

    target.lpIv = Utils.findRequiredViewAsType(source, R.id.lp_iv, "field 'lpIv'", ImageView.class);
    target.flTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'flTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.pmTv = Utils.findRequiredViewAsType(source, R.id.pm_tv, "field 'pmTv'", TextView.class);
    target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
    target.tgTv = Utils.findRequiredViewAsType(source, R.id.tg_tv, "field 'tgTv'", TextView.class);
    target.rlLl = Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rlLl'", LinearLayout.class);
    target.ctTv = Utils.findRequiredViewAsType(source, R.id.ct_tv, "field 'ctTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongBean.SubBean.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpIv = null;
    target.flTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.pmTv = null;
    target.jgTv = null;
    target.tgTv = null;
    target.rlLl = null;
    target.ctTv = null;
  }
}
