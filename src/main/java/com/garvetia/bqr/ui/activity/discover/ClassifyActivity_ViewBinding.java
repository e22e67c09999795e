/*
 * Binds ClassifyActivity's list and sends back-button clicks to onViewClicked through a debouncing
 * listener. unbind clears the list field and removes the click listener.
 */
package com.garvetia.bqr.ui.activity.discover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  /**
   * The back button has no field on the activity, so this reference is the only way for unbind to
   * reach it.
   */
  private View backView;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'addressRv'", RecyclerView.class);
    // The id is looked up only to attach the click handler, and a missing view throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRv = null;

    // The listener is removed here because nothing on the activity side refers to this view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
