/*
 * Binds AddressActivity's edit field, dismiss button and list by id, and sends dismiss-button
 * clicks to onViewClicked. unbind clears the fields and removes the click listener.
 */
package com.garvetia.bqr.ui.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept so that unbind can remove the listener after the activity's field has been cleared.
   */
  private View dismissView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onViewClicked'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", TextView.class);
    dismissView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished,
    // so finish cannot run twice from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.dismissBt = null;
    target.addressRv = null;

    // Removing the listener drops its reference to the activity.
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
