/*
 * Connects DetectionPopup's two row fields to their views and forwards dismiss-row taps to
 * onViewClicked. unbind clears the fields and that listener, and throws if called twice.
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

public class DetectionPopup_ViewBinding implements Unbinder {
  private DetectionPopup target;

  private View dismissBtView;

  @UiThread
  public DetectionPopup_ViewBinding(DetectionPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onViewClicked'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", LinearLayout.class);
    dismissBtView = view;
    // Clicks go through a debouncing listener, so a rapid second tap before the first is handled
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The submit row is only looked up and cast; it gets no listener, so nothing here has to
    // remove one on unbind.
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'submitBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismissBt = null;
    target.submitBt = null;

    dismissBtView.setOnClickListener(null);
    dismissBtView = null;
  }
}
