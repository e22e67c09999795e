/*
 * Connects YsxyPopup to its layout. For each of four ids, it finds the view, casts it into the
 * popup's field, keeps the raw view, and installs a click listener that forwards to the popup's
 * onClick. unbind undoes both steps: it nulls the popup's fields and removes the listeners from
 * the kept views. A second unbind call throws.
 */
package com.garvetia.bqr.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class YsxyPopup_ViewBinding implements Unbinder {
  private YsxyPopup target;

  /**
   * The raw views are held here, apart from the target's fields, because unbind nulls those fields
   * and still needs the views to remove the listeners.
   */
  private View fwxyView;

  private View yszcView;

  private View dismissView;

  private View submitView;

  @UiThread
  public YsxyPopup_ViewBinding(YsxyPopup target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method and appears in the exception if the
    // id is missing. castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.fwxy_bt, "field 'fwxyBt' and method 'onClick'");
    target.fwxyBt = Utils.castView(view, R.id.fwxy_bt, "field 'fwxyBt'", TextView.class);
    fwxyView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap
    // does not open two activities or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_bt, "field 'yszcBt' and method 'onClick'");
    target.yszcBt = Utils.castView(view, R.id.yszc_bt, "field 'yszcBt'", TextView.class);
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onClick'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", LinearLayout.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onClick'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then clearing it makes any later unbind call throw instead of repeating
    // the cleanup.
    YsxyPopup target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fwxyBt = null;
    target.yszcBt = null;
    target.dismissBt = null;
    target.submitBt = null;

    // Removing each listener drops the anonymous classes that hold the popup, so the views no
    // longer reach the popup after unbind.
    fwxyView.setOnClickListener(null);
    fwxyView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
