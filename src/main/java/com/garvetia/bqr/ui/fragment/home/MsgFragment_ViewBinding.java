package com.garvetia.bqr.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  private View zsBtView;

  private View gzBtView;

  private View plBtView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.zsnumTv = Utils.findRequiredViewAsType(source, R.id.zsnum_tv, "field 'zsnumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zs_bt, "field 'zsBt' and method 'onViewClicked'");
    target.zsBt = Utils.castView(view, R.id.zs_bt, "field 'zsBt'", LinearLayout.class);
    zsBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gznumTv = Utils.findRequiredViewAsType(source, R.id.gznum_tv, "field 'gznumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gz_bt, "field 'gzBt' and method 'onViewClicked'");
    target.gzBt = Utils.castView(view, R.id.gz_bt, "field 'gzBt'", LinearLayout.class);
    gzBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.plnumTv = Utils.findRequiredViewAsType(source, R.id.plnum_tv, "field 'plnumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pl_bt, "field 'plBt' and method 'onViewClicked'");
    target.plBt = Utils.castView(view, R.id.pl_bt, "field 'plBt'", LinearLayout.class);
    plBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xtRv = Utils.findRequiredViewAsType(source, R.id.xt_rv, "field 'xtRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.zsnumTv = null;
    target.zsBt = null;
    target.gznumTv = null;
    target.gzBt = null;
    target.plnumTv = null;
    target.plBt = null;
    target.xtRv = null;

    zsBtView.setOnClickListener(null);
    zsBtView = null;
    gzBtView.setOnClickListener(null);
    gzBtView = null;
    plBtView.setOnClickListener(null);
    plBtView = null;
  }
}
