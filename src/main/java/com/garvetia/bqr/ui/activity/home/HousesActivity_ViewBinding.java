/*
 * Wires HousesActivity's views from a layout and routes six of them to its single
 * onViewClicked(View). Each clickable view is looked up, cast, stored on the activity and kept in
 * a private field here. It then gets a debouncing listener that forwards the clicked view, so the
 * activity tells the six apart by the view it is passed. The other views are only looked up and
 * assigned. unbind undoes both parts: it nulls each field it bound, removes the six listeners
 * through the kept references, and may run only once.
 */
package com.garvetia.bqr.ui.activity.home;

import android.view.View;
import android.widget.EditText;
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

public class HousesActivity_ViewBinding implements Unbinder {
  private HousesActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach these views to clear their
   * listeners after those fields are nulled.
   */
  private View backClickView;
  private View qyClickView;
  private View pxClickView;
  private View hxClickView;
  private View sfClickView;
  private View ygClickView;

  @UiThread
  public HousesActivity_ViewBinding(HousesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it.
   */
  @UiThread
  public HousesActivity_ViewBinding(final HousesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing; the description string
    // is used only in that error message.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks, from this or any other debounced view,
    // until a reset it posts to the main thread has run. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // Passes the clicked view rather than an id, so onViewClicked has to branch on it for all
        // six buttons.
        target.onViewClicked(source);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.qyTv = Utils.findRequiredViewAsType(source, R.id.qy_tv, "field 'qyTv'", TextView.class);
    target.qyIv = Utils.findRequiredViewAsType(source, R.id.qy_iv, "field 'qyIv'", ImageView.class);
    // Same steps as the back button: find, cast to LinearLayout, remember in qyClickView, attach
    // the forwarding listener. The px, hx, sf and yg buttons below repeat them.
    view = Utils.findRequiredView(source, R.id.qy_bt, "field 'qyBt' and method 'onViewClicked'");
    target.qyBt = Utils.castView(view, R.id.qy_bt, "field 'qyBt'", LinearLayout.class);
    qyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
    target.pxIv = Utils.findRequiredViewAsType(source, R.id.px_iv, "field 'pxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.px_bt, "field 'pxBt' and method 'onViewClicked'");
    target.pxBt = Utils.castView(view, R.id.px_bt, "field 'pxBt'", LinearLayout.class);
    pxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.hxTv = Utils.findRequiredViewAsType(source, R.id.hx_tv, "field 'hxTv'", TextView.class);
    target.hxIv = Utils.findRequiredViewAsType(source, R.id.hx_iv, "field 'hxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hx_bt, "field 'hxBt' and method 'onViewClicked'");
    target.hxBt = Utils.castView(view, R.id.hx_bt, "field 'hxBt'", LinearLayout.class);
    hxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.sfTv = Utils.findRequiredViewAsType(source, R.id.sf_tv, "field 'sfTv'", TextView.class);
    target.sfIv = Utils.findRequiredViewAsType(source, R.id.sf_iv, "field 'sfIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sf_bt, "field 'sfBt' and method 'onViewClicked'");
    target.sfBt = Utils.castView(view, R.id.sf_bt, "field 'sfBt'", LinearLayout.class);
    sfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.ygTv = Utils.findRequiredViewAsType(source, R.id.yg_tv, "field 'ygTv'", TextView.class);
    target.ygIv = Utils.findRequiredViewAsType(source, R.id.yg_iv, "field 'ygIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yg_bt, "field 'ygBt' and method 'onViewClicked'");
    target.ygBt = Utils.castView(view, R.id.yg_bt, "field 'ygBt'", LinearLayout.class);
    ygClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.tjqyLl = Utils.findRequiredViewAsType(source, R.id.tjqy_ll, "field 'tjqyLl'", LinearLayout.class);
    // mcView is kept as a plain View with no cast, so any view type under that id is accepted.
    target.mcView = Utils.findRequiredView(source, R.id.mc_view, "field 'mcView'");
    target.housesRv = Utils.findRequiredViewAsType(source, R.id.houses_rv, "field 'housesRv'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousesActivity target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, so the activity no longer holds these views after
    // unbind.
    target.backBt = null;
    target.etContent = null;
    target.qyTv = null;
    target.qyIv = null;
    target.qyBt = null;
    target.jgTv = null;
    target.pxIv = null;
    target.pxBt = null;
    target.hxTv = null;
    target.hxIv = null;
    target.hxBt = null;
    target.sfTv = null;
    target.sfIv = null;
    target.sfBt = null;
    target.ygTv = null;
    target.ygIv = null;
    target.ygBt = null;
    target.tjqyLl = null;
    target.mcView = null;
    target.housesRv = null;
    target.statusLayout = null;

    // Removing each listener drops the anonymous classes that capture the activity, so these views
    // stop referencing it and a later click does nothing.
    backClickView.setOnClickListener(null);
    backClickView = null;
    qyClickView.setOnClickListener(null);
    qyClickView = null;
    pxClickView.setOnClickListener(null);
    pxClickView = null;
    hxClickView.setOnClickListener(null);
    hxClickView = null;
    sfClickView.setOnClickListener(null);
    sfClickView = null;
    ygClickView.setOnClickListener(null);
    ygClickView = null;
  }
}
