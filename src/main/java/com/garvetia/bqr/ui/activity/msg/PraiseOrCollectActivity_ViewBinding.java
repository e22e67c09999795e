/*
 * Connects PraiseOrCollectActivity's @BindView fields to views in its layout and routes
 * back-button clicks to onViewClicked. The one-argument constructor searches the activity window's
 * decor view. unbind clears the fields and the click listener, and it can succeed only once per
 * binding.
 */
package com.garvetia.bqr.ui.activity.msg;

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

public class PraiseOrCollectActivity_ViewBinding implements Unbinder {
  private PraiseOrCollectActivity target;

  private View backView;

  @UiThread
  public PraiseOrCollectActivity_ViewBinding(PraiseOrCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseOrCollectActivity_ViewBinding(final PraiseOrCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.back_bt is absent, and the message names the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    backView = view;
    // ButterKnife's debouncing wrapper filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.pcRv = Utils.findRequiredViewAsType(source, R.id.pc_rv, "field 'pcRv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseOrCollectActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.titleTv = null;
    target.pcRv = null;
    target.srl = null;

    // Removing the listener drops its reference to the activity held through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
