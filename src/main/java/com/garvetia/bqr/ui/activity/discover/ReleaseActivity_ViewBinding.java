/*
 * Connects a ReleaseActivity's layout to its fields and clicks. The constructor looks up each view
 * by id and stores it in the activity's package-visible fields. Clicks on the back, issue, topic,
 * classify, place, release and draft views all go to the single target.onViewClicked(View), which
 * has to tell them apart by the view it receives. The binding keeps its own references to the
 * clickable views so that unbind can later detach their listeners and clear the activity's fields.
 */
package com.garvetia.bqr.ui.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * unbound.
   */
  private ReleaseActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view object is also stored in
   * target.backBt.
   */
  private View backView;

  private View issueView;

  private View topicView;

  private View classifyView;

  private View placeView;

  private View releaseView;

  private View draftView;

  /**
   * Binds against the window's decor view, so the content view must already be set when this runs
   * or the required lookups throw.
   */
  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this text, when the id is absent from
    // source, and castView throws if the view is not an ImageView, so a layout mismatch fails at
    // bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a reset posted
    // to the main thread after the first click has run, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_bt, "field 'issueBt' and method 'onViewClicked'");
    target.issueBt = Utils.castView(view, R.id.issue_bt, "field 'issueBt'", ImageView.class);
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseRv = Utils.findRequiredViewAsType(source, R.id.release_rv, "field 'releaseRv'", RecyclerView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.topic_bt, "field 'topicBt' and method 'onViewClicked'");
    target.topicBt = Utils.castView(view, R.id.topic_bt, "field 'topicBt'", LinearLayout.class);
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_bt, "field 'classifyBt' and method 'onViewClicked'");
    target.classifyBt = Utils.castView(view, R.id.classify_bt, "field 'classifyBt'", LinearLayout.class);
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_bt, "field 'placeBt' and method 'onViewClicked'");
    target.placeBt = Utils.castView(view, R.id.place_bt, "field 'placeBt'", LinearLayout.class);
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.htTv = Utils.findRequiredViewAsType(source, R.id.ht_tv, "field 'htTv'", TextView.class);
    target.flTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'flTv'", TextView.class);
    target.ddTv = Utils.findRequiredViewAsType(source, R.id.dd_tv, "field 'ddTv'", TextView.class);
    // The release and draft views get a listener but no activity field; releaseView and draftView
    // are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.release_bt, "method 'onViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft_bt, "method 'onViewClicked'");
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // Unbinding a second time throws instead of doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.issueBt = null;
    target.releaseRv = null;
    target.titleEt = null;
    target.contentEt = null;
    target.topicBt = null;
    target.classifyBt = null;
    target.placeBt = null;
    target.htTv = null;
    target.flTv = null;
    target.ddTv = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
    placeView.setOnClickListener(null);
    placeView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    draftView.setOnClickListener(null);
    draftView = null;
  }
}
