/*
 * Looks up CommentPopup's seven view fields by id and expected type and wires the close image to
 * the popup's no-argument onViewClicked. unbind nulls the fields and removes that listener.
 */
package com.garvetia.bqr.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class CommentPopup_ViewBinding implements Unbinder {
  private CommentPopup target;

  private View dismissBtView;

  @UiThread
  public CommentPopup_ViewBinding(CommentPopup target, View source) {
    this.target = target;

    View view;
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    // The close image is looked up and cast in two steps so the raw view can be kept for removing
    // its listener during unbind.
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onViewClicked'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", ImageView.class);
    dismissBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is dropped because onViewClicked takes no argument; only one view leads
        // here.
        target.onViewClicked();
      }
    });
    // Each remaining lookup throws IllegalStateException if its id is absent or has the wrong
    // class, so a layout change shows up as soon as the popup binds.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", RelativeLayout.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'submitBt'", TextView.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPopup target = this.target;
    // Once target is null, a repeated unbind fails here rather than dereferencing dismissBtView
    // after it was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentNumTv = null;
    target.dismissBt = null;
    target.titleLl = null;
    target.commentRv = null;
    target.commentEt = null;
    target.submitBt = null;
    target.replyLl = null;

    dismissBtView.setOnClickListener(null);
    dismissBtView = null;
  }
}
