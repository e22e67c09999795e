/*
 * Binds views from a layout into fields of MyFragment and sends clicks on nine of them to the
 * fragment's one onViewClicked handler. The constructor looks up each view by id and casts it to
 * the field's type. For each clickable view it also keeps a private reference, so that unbind can
 * remove the listener after the fragment's fields are gone. unbind clears the target first, then
 * nulls every bound field, then detaches the stored listeners. A second call to unbind throws
 * IllegalStateException.
 */
package com.garvetia.bqr.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garvetia.bqr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected and rejected.
   */
  private MyFragment target;

  /**
   * Each of these View fields holds a clickable view apart from the fragment's own field, because
   * unbind nulls those fields before it removes the listeners.
   */
  private View bjBtView;

  private View setBtView;

  private View gdBtView;

  private View lvTvView;

  private View sybjBtView;

  private View bdcgBtView;

  private View attentionBtView;

  private View fansBtView;

  private View gdsBtView;

  /**
   * Must run on the UI thread because it touches views and sets listeners. A missing id or a view
   * of the wrong type throws at once, so the fragment never sees a half-bound state.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and the method so that failure points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.bj_bt, "field 'bjBt' and method 'onViewClicked'");
    target.bjBt = Utils.castView(view, R.id.bj_bt, "field 'bjBt'", TextView.class);
    bjBtView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share this handler, so onViewClicked must tell them apart by
        // the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_bt, "field 'setBt' and method 'onViewClicked'");
    target.setBt = Utils.castView(view, R.id.set_bt, "field 'setBt'", TextView.class);
    setBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click binding, use findRequiredViewAsType, which does
    // the lookup and the cast in one step.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", CommonTabLayout.class);
    target.sportContent = Utils.findRequiredViewAsType(source, R.id.sport_content, "field 'sportContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.gd_bt, "field 'gdBt' and method 'onViewClicked'");
    target.gdBt = Utils.castView(view, R.id.gd_bt, "field 'gdBt'", ImageView.class);
    gdBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.gzNumTv = Utils.findRequiredViewAsType(source, R.id.gz_num_tv, "field 'gzNumTv'", TextView.class);
    target.fsNumTv = Utils.findRequiredViewAsType(source, R.id.fs_num_tv, "field 'fsNumTv'", TextView.class);
    target.zNumTv = Utils.findRequiredViewAsType(source, R.id.z_num_tv, "field 'zNumTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_tv, "field 'lvTv' and method 'onViewClicked'");
    target.lvTv = Utils.castView(view, R.id.lv_tv, "field 'lvTv'", TextView.class);
    lvTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sybj_bt, "field 'sybjBt' and method 'onViewClicked'");
    target.sybjBt = Utils.castView(view, R.id.sybj_bt, "field 'sybjBt'", TextView.class);
    sybjBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bdcg_bt, "field 'bdcgBt' and method 'onViewClicked'");
    target.bdcgBt = Utils.castView(view, R.id.bdcg_bt, "field 'bdcgBt'", TextView.class);
    bdcgBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noteRv = Utils.findRequiredViewAsType(source, R.id.note_rv, "field 'noteRv'", RecyclerView.class);
    target.noteLl = Utils.findRequiredViewAsType(source, R.id.note_ll, "field 'noteLl'", LinearLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.attention_bt, "field 'attentionBt' and method 'onViewClicked'");
    target.attentionBt = Utils.castView(view, R.id.attention_bt, "field 'attentionBt'", LinearLayout.class);
    attentionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_bt, "field 'fansBt' and method 'onViewClicked'");
    target.fansBt = Utils.castView(view, R.id.fans_bt, "field 'fansBt'", LinearLayout.class);
    fansBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // collectBt is bound as a field only; it gets no listener here, so unbind has no listener to
    // remove for it.
    target.collectBt = Utils.findRequiredViewAsType(source, R.id.collect_bt, "field 'collectBt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gds_bt, "field 'gdsBt' and method 'onViewClicked'");
    target.gdsBt = Utils.castView(view, R.id.gds_bt, "field 'gdsBt'", ImageView.class);
    gdsBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zd = Utils.findRequiredViewAsType(source, R.id.zd, "field 'zd'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    target.abl = Utils.findRequiredViewAsType(source, R.id.abl, "field 'abl'", AppBarLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a fragment that may
    // already hold new bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeat call hits the guard
    // above.
    this.target = null;

    target.bjBt = null;
    target.setBt = null;
    target.tl1 = null;
    target.sportContent = null;
    target.gdBt = null;
    target.txIv = null;
    target.gzNumTv = null;
    target.fsNumTv = null;
    target.zNumTv = null;
    target.nameTv = null;
    target.lvTv = null;
    target.sybjBt = null;
    target.bdcgBt = null;
    target.noteRv = null;
    target.noteLl = null;
    target.statusLayout = null;
    target.attentionBt = null;
    target.fansBt = null;
    target.collectBt = null;
    target.gdsBt = null;
    target.zd = null;
    target.toolbar = null;
    target.ctl = null;
    target.abl = null;
    target.srl = null;
    target.vIv = null;

    // The stored views are used because the target's fields were nulled just above; each listener
    // is removed before its reference is dropped.
    bjBtView.setOnClickListener(null);
    bjBtView = null;
    setBtView.setOnClickListener(null);
    setBtView = null;
    gdBtView.setOnClickListener(null);
    gdBtView = null;
    lvTvView.setOnClickListener(null);
    lvTvView = null;
    sybjBtView.setOnClickListener(null);
    sybjBtView = null;
    bdcgBtView.setOnClickListener(null);
    bdcgBtView = null;
    attentionBtView.setOnClickListener(null);
    attentionBtView = null;
    fansBtView.setOnClickListener(null);
    fansBtView = null;
    gdsBtView.setOnClickListener(null);
    gdsBtView = null;
  }
}
