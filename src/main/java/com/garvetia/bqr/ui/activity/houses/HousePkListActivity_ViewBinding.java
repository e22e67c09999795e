/*
 * Binds the views of HousePkListActivity and connects three buttons to the single handler
 * onViewClicked(View). The back and release buttons are stored in the activity's fields and also
 * get listeners. The title and list views are only stored. qk_bt gets a listener but no field.
 * Every listener passes the clicked view, so the handler can tell them apart by id. unbind nulls
 * the four fields and removes the three listeners.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HousePkListActivity_ViewBinding implements Unbinder {
  private HousePkListActivity target;

  private View backBtView;

  private View releaseBtView;

  private View qkBtView;

  @UiThread
  public HousePkListActivity_ViewBinding(HousePkListActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePkListActivity_ViewBinding(final HousePkListActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both field and method because this view is stored and also clicked.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hxRv = Utils.findRequiredViewAsType(source, R.id.hx_rv, "field 'hxRv'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.release_bt, "field 'releaseBt' and method 'onViewClicked'");
    target.releaseBt = Utils.castView(view, R.id.release_bt, "field 'releaseBt'", TextView.class);
    releaseBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No activity field is bound to qk_bt, so only its listener is set up and kept for unbind.
    view = Utils.findRequiredView(source, R.id.qk_bt, "method 'onViewClicked'");
    qkBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view on; onViewClicked switches on its id to choose the clear action.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePkListActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.titleTv = null;
    target.hxRv = null;
    target.releaseBt = null;

    // Removes each listener so that the views no longer hold the activity through the anonymous
    // classes.
    backBtView.setOnClickListener(null);
    backBtView = null;
    releaseBtView.setOnClickListener(null);
    releaseBtView = null;
    qkBtView.setOnClickListener(null);
    qkBtView = null;
  }
}
