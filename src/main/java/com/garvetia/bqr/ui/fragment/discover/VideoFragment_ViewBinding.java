/*
 * Connects VideoFragment's annotated fields and click handler to the views of its inflated layout
 * using ButterKnife helpers. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it on the fragment. The five clickable views also get a debouncing
 * listener that forwards to onViewClicked. unbind reverses this work by clearing the fragment's
 * view fields and detaching the listeners, and it may be called only once.
 */
package com.garvetia.bqr.ui.fragment.discover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.garvetia.bqr.widget.SectionProgressBar;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View viewBackBt;

  private View viewFzBt;

  private View viewPsBt;

  private View viewTvDone;

  private View viewDeleteSectionBtn;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // or has the wrong type, so a mismatched layout fails at bind time.
    target.videoLl = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'videoLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    viewBackBt = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fz_bt, "field 'fzBt' and method 'onViewClicked'");
    target.fzBt = Utils.castView(view, R.id.fz_bt, "field 'fzBt'", LinearLayout.class);
    viewFzBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ps_bt, "field 'psBt' and method 'onViewClicked'");
    target.psBt = Utils.castView(view, R.id.ps_bt, "field 'psBt'", ImageView.class);
    viewPsBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSectionProgressBar = Utils.findRequiredViewAsType(source, R.id.section_progress_bar, "field 'mSectionProgressBar'", SectionProgressBar.class);
    view = Utils.findRequiredView(source, R.id.delete_section_btn, "field 'deleteSectionBtn' and method 'onViewClicked'");
    target.deleteSectionBtn = Utils.castView(view, R.id.delete_section_btn, "field 'deleteSectionBtn'", ImageButton.class);
    viewDeleteSectionBtn = view;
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
    VideoFragment target = this.target;
    // A second unbind is an error; clearing target first marks this binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLl = null;
    target.backBt = null;
    target.timeTv = null;
    target.fzBt = null;
    target.psBt = null;
    target.tvDone = null;
    target.mSectionProgressBar = null;
    target.deleteSectionBtn = null;

    // Removing the listeners stops the views from holding a reference back to the fragment through
    // the captured target.
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
    viewFzBt.setOnClickListener(null);
    viewFzBt = null;
    viewPsBt.setOnClickListener(null);
    viewPsBt = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewDeleteSectionBtn.setOnClickListener(null);
    viewDeleteSectionBtn = null;
  }
}
