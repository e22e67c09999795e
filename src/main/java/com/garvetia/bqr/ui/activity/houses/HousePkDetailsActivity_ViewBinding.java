/*
 * Binds the views of HousePkDetailsActivity. It finds the back button and the RecyclerView under
 * the given root view and writes them into the activity's fields. It also routes back-button
 * clicks to onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class HousePkDetailsActivity_ViewBinding implements Unbinder {
  private HousePkDetailsActivity target;

  private View backBtView;

  @UiThread
  public HousePkDetailsActivity_ViewBinding(HousePkDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePkDetailsActivity_ViewBinding(final HousePkDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backBtView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.hxRv = Utils.findRequiredViewAsType(source, R.id.hx_rv, "field 'hxRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePkDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.hxRv = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
