/*
 * Binds ReportPopup's two LinearLayout buttons from source and sends their clicks through
 * debouncing listeners to onViewClicked. It keeps both views so that unbind can remove the
 * listeners and clear the fields, and unbind may run only once.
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

public class ReportPopup_ViewBinding implements Unbinder {
  private ReportPopup target;

  private View reportView;
  private View dismissView;

  @UiThread
  public ReportPopup_ViewBinding(final ReportPopup target, View source) {
    this.target = target;

    View view;
    // If report_bt or dismiss_bt is missing, or is not a LinearLayout, construction throws with
    // the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.report_bt, "field 'reportBt' and method 'onViewClicked'");
    target.reportBt = Utils.castView(view, R.id.report_bt, "field 'reportBt'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onViewClicked'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", LinearLayout.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPopup target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportBt = null;
    target.dismissBt = null;

    // Detaching the listeners drops their captured reference to the popup.
    reportView.setOnClickListener(null);
    reportView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
