/*
 * Connects FansActivity's @BindView fields to views in activity_fans and sends back-button clicks
 * to onViewClicked. The single-argument constructor searches the window's decor view. unbind nulls
 * the fields and removes the listener, and it refuses a second call.
 */
package com.garvetia.bqr.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  private View backView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming backBt and onViewClicked if R.id.back_bt is not in the layout.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    // Stored so unbind can clear the listener afterwards.
    backView = view;
    // Debounced, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.fansRv = Utils.findRequiredViewAsType(source, R.id.fans_rv, "field 'fansRv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.titleTv = null;
    target.fansRv = null;
    target.srl = null;

    // Removing the listener cuts its link to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
