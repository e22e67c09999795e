/*
 * Binds TopicActivity's text field, dismiss view and list by id, and sends dismiss clicks to the
 * no-argument onViewClicked. Calling unbind once clears those fields and detaches the listener.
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

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View dismissView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails at bind time.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onViewClicked'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", TextView.class);
    dismissView = view;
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
    TopicActivity target = this.target;
    // A second unbind throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.dismissBt = null;
    target.addressRv = null;

    // Detaching the listener keeps the dismiss view from holding a callback into the activity
    // after unbinding.
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
