/*
 * Binds AddressPopup's four button fields to the views with matching ids and routes each button's
 * clicks to onViewClicked. ButterKnife.bind in onViewCreated builds it, and unbind reverses every
 * step. The bound views are also kept here so their listeners can be cleared.
 */
package com.garvetia.bqr.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class AddressPopup_ViewBinding implements Unbinder {
  private AddressPopup target;

  private View gdBtView;

  private View bdBtView;

  private View txBtView;

  private View dismissBtView;

  @UiThread
  public AddressPopup_ViewBinding(AddressPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the layout
    // lacks the id, so a renamed id fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.gd_bt, "field 'gdBt' and method 'onViewClicked'");
    target.gdBt = Utils.castView(view, R.id.gd_bt, "field 'gdBt'", LinearLayout.class);
    gdBtView = view;
    // The debouncing listener drops a second tap arriving before the first has been handled, so
    // one quick double tap cannot launch two routes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bd_bt, "field 'bdBt' and method 'onViewClicked'");
    target.bdBt = Utils.castView(view, R.id.bd_bt, "field 'bdBt'", LinearLayout.class);
    bdBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_bt, "field 'txBt' and method 'onViewClicked'");
    target.txBt = Utils.castView(view, R.id.tx_bt, "field 'txBt'", LinearLayout.class);
    txBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onViewClicked'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", LinearLayout.class);
    dismissBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressPopup target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gdBt = null;
    target.bdBt = null;
    target.txBt = null;
    target.dismissBt = null;

    // Clearing listeners drops the anonymous classes that capture the popup as target, so the
    // views no longer keep it reachable.
    gdBtView.setOnClickListener(null);
    gdBtView = null;
    bdBtView.setOnClickListener(null);
    bdBtView = null;
    txBtView.setOnClickListener(null);
    txBtView = null;
    dismissBtView.setOnClickListener(null);
    dismissBtView = null;
  }
}
