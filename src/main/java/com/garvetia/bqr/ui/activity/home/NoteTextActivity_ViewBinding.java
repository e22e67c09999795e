/*
 * Binds the views of the activity's layout to the fields of a NoteTextActivity and routes clicks
 * on nine controls to its onViewClicked method, then undoes that wiring in unbind. The constructor
 * looks up each view by resource ID under a root view and stores it in the activity's field. Each
 * clickable view is also kept in a private field of this class so that unbind can later detach its
 * listener. The expected order is one construction, then at most one unbind, since a second unbind
 * throws.
 */
package com.garvetia.bqr.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.garvetia.bqr.widget.SelectorImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Implements the Unbinder interface from ButterKnife, so the activity can keep this object and
 * release every bound view through a single call.
 */
public class NoteTextActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private NoteTextActivity target;

  /**
   * Holds the same view as target.backBt. It is kept here because unbind clears the activity's
   * fields before it removes the listeners.
   */
  private View backView;

  private View shareView;

  private View focusView;

  private View reportView;

  private View likeView;

  private View collectView;

  private View submitView;

  private View ycView;

  private View plView;

  @UiThread
  public NoteTextActivity_ViewBinding(NoteTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteTextActivity_ViewBinding(final NoteTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this ID exists under source. The description string
    // names the field and the method only so that the error message points to them.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView and fails with the field name if it is
    // not.
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeated click that arrives before the
    // previous one has been handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls this same method. The activity must therefore
        // tell the buttons apart by the ID of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    // Views that need no listener get their lookup and type check in one call, and no private copy
    // is kept, because unbind only has to null the activity's field.
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_bt, "field 'shareBt' and method 'onViewClicked'");
    target.shareBt = Utils.castView(view, R.id.share_bt, "field 'shareBt'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.homeBga = Utils.findRequiredViewAsType(source, R.id.home_bga, "field 'homeBga'", Banner.class);
    view = Utils.findRequiredView(source, R.id.focus_bt, "field 'focusBt' and method 'onViewClicked'");
    target.focusBt = Utils.castView(view, R.id.focus_bt, "field 'focusBt'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'indicatorLl'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.reportIv = Utils.findRequiredViewAsType(source, R.id.report_iv, "field 'reportIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report_bt, "field 'reportBt' and method 'onViewClicked'");
    target.reportBt = Utils.castView(view, R.id.report_bt, "field 'reportBt'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.like_bt, "field 'likeBt' and method 'onViewClicked'");
    // The layout must declare a SelectorImageView at like_bt, and the same holds for collect_bt. A
    // plain ImageView there makes the cast throw.
    target.likeBt = Utils.castView(view, R.id.like_bt, "field 'likeBt'", SelectorImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'likeNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_bt, "field 'collectBt' and method 'onViewClicked'");
    target.collectBt = Utils.castView(view, R.id.collect_bt, "field 'collectBt'", SelectorImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.collectNumTv = Utils.findRequiredViewAsType(source, R.id.collect_num_tv, "field 'collectNumTv'", TextView.class);
    target.commentNumTv2 = Utils.findRequiredViewAsType(source, R.id.comment_num_tv2, "field 'commentNumTv2'", TextView.class);
    target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
    target.likeLl = Utils.findRequiredViewAsType(source, R.id.like_ll, "field 'likeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_bt, "field 'submitBt' and method 'onViewClicked'");
    target.submitBt = Utils.castView(view, R.id.submit_bt, "field 'submitBt'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yc_bt, "field 'ycBt' and method 'onViewClicked'");
    target.ycBt = Utils.castView(view, R.id.yc_bt, "field 'ycBt'", LinearLayout.class);
    ycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pl_bt, "field 'plBt' and method 'onViewClicked'");
    target.plBt = Utils.castView(view, R.id.pl_bt, "field 'plBt'", LinearLayout.class);
    plView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind has to call this version, or the views
   * and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local variable and then cleared before any other work. Because of
    // that, a second call hits the guard and throws instead of clearing things twice.
    NoteTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still uses a bound field gets a
    // NullPointerException. Such code must not run after unbind.
    target.backBt = null;
    target.txIv = null;
    target.userNameTv = null;
    target.shareBt = null;
    target.homeBga = null;
    target.focusBt = null;
    target.indicator = null;
    target.titleTv = null;
    target.contentTv = null;
    target.indicatorLl = null;
    target.dateTv = null;
    target.reportIv = null;
    target.reportBt = null;
    target.titleLl = null;
    target.commentNumTv = null;
    target.commentRv = null;
    target.commentEt = null;
    target.likeBt = null;
    target.likeNumTv = null;
    target.collectBt = null;
    target.collectNumTv = null;
    target.commentNumTv2 = null;
    target.replyLl = null;
    target.likeLl = null;
    target.submitBt = null;
    target.ycBt = null;
    target.nsv = null;
    target.srl = null;
    target.vIv = null;
    target.plBt = null;

    // Listeners are removed through this class's private copies because the activity's fields are
    // already null at this point. Each removal drops the anonymous listener that held a reference
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ycView.setOnClickListener(null);
    ycView = null;
    // plView is the last of the nine clickable views. A new clickable binding needs its own field,
    // its listener set in the constructor, and a matching removal here.
    plView.setOnClickListener(null);
    plView = null;
  }
}
