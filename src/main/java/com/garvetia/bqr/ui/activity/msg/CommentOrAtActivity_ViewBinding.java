/*
 * Binds CommentOrAtActivity's back button, title, list and refresh layout by id from a source view
 * and routes back-button clicks to onViewClicked through a debouncing listener. unbind nulls those
 * fields, removes the listener, and throws if called a second time.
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

public class CommentOrAtActivity_ViewBinding implements Unbinder {
  private CommentOrAtActivity target;

  private View backButtonView;

  @UiThread
  public CommentOrAtActivity_ViewBinding(CommentOrAtActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentOrAtActivity_ViewBinding(final CommentOrAtActivity target, View source) {
    this.target = target;

    View view;
    // The one lookup serves both the backBt field and the click listener; findRequiredView throws,
    // naming the field, if back_bt is missing.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.attentionRv = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'attentionRv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOrAtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.titleTv = null;
    target.attentionRv = null;
    target.srl = null;

    // The view is kept in backButtonView because target.backBt has just been cleared.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
