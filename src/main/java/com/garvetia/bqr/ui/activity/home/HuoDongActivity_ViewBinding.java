/*
 * Binds HuoDongActivity's header image, list, list background and four countdown TextViews from
 * the layout, and sends debounced taps on back_bt to its onViewClicked, which takes no arguments.
 * Only back_bt gets a listener, so it is the one view kept in backClickView. unbind nulls the
 * eight fields, detaches that listener and throws if called a second time.
 */
package com.garvetia.bqr.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class HuoDongActivity_ViewBinding implements Unbinder {
  private HuoDongActivity target;

  private View backClickView;

  @UiThread
  public HuoDongActivity_ViewBinding(HuoDongActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongActivity_ViewBinding(final HuoDongActivity target, View source) {
    this.target = target;

    View view;
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
    // A missing id throws IllegalStateException, and the description text is used only in that
    // message.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // Calls onViewClicked with no argument, so the activity is not told which view was tapped.
        target.onViewClicked();
      }
    });
    target.hdRv = Utils.findRequiredViewAsType(source, R.id.hd_rv, "field 'hdRv'", RecyclerView.class);
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", LinearLayout.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.shiTv = Utils.findRequiredViewAsType(source, R.id.shi_tv, "field 'shiTv'", TextView.class);
    target.fenTv = Utils.findRequiredViewAsType(source, R.id.fen_tv, "field 'fenTv'", TextView.class);
    target.miaoTv = Utils.findRequiredViewAsType(source, R.id.miao_tv, "field 'miaoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.backBt = null;
    target.hdRv = null;
    target.rvBg = null;
    target.dayTv = null;
    target.shiTv = null;
    target.fenTv = null;
    target.miaoTv = null;

    // Clearing the listener drops the anonymous class that captures the final target, so back_bt
    // no longer references the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
