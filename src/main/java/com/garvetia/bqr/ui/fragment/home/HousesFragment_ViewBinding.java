package com.garvetia.bqr.ui.fragment.home;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HousesFragment_ViewBinding implements Unbinder {
  private HousesFragment target;

  private View qyBtView;

  private View pxBtView;

  private View hxBtView;

  private View sfBtView;

  private View ygBtView;

  @UiThread
  public HousesFragment_ViewBinding(final HousesFragment target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.qyTv = Utils.findRequiredViewAsType(source, R.id.qy_tv, "field 'qyTv'", TextView.class);
    target.qyIv = Utils.findRequiredViewAsType(source, R.id.qy_iv, "field 'qyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qy_bt, "field 'qyBt' and method 'onViewClicked'");
    target.qyBt = Utils.castView(view, R.id.qy_bt, "field 'qyBt'", LinearLayout.class);
    qyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
    target.pxIv = Utils.findRequiredViewAsType(source, R.id.px_iv, "field 'pxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.px_bt, "field 'pxBt' and method 'onViewClicked'");
    target.pxBt = Utils.castView(view, R.id.px_bt, "field 'pxBt'", LinearLayout.class);
    pxBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hxTv = Utils.findRequiredViewAsType(source, R.id.hx_tv, "field 'hxTv'", TextView.class);
    target.hxIv = Utils.findRequiredViewAsType(source, R.id.hx_iv, "field 'hxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hx_bt, "field 'hxBt' and method 'onViewClicked'");
    target.hxBt = Utils.castView(view, R.id.hx_bt, "field 'hxBt'", LinearLayout.class);
    hxBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sfTv = Utils.findRequiredViewAsType(source, R.id.sf_tv, "field 'sfTv'", TextView.class);
    target.sfIv = Utils.findRequiredViewAsType(source, R.id.sf_iv, "field 'sfIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sf_bt, "field 'sfBt' and method 'onViewClicked'");
    target.sfBt = Utils.castView(view, R.id.sf_bt, "field 'sfBt'", LinearLayout.class);
    sfBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ygTv = Utils.findRequiredViewAsType(source, R.id.yg_tv, "field 'ygTv'", TextView.class);
    target.ygIv = Utils.findRequiredViewAsType(source, R.id.yg_iv, "field 'ygIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yg_bt, "field 'ygBt' and method 'onViewClicked'");
    target.ygBt = Utils.castView(view, R.id.yg_bt, "field 'ygBt'", LinearLayout.class);
    ygBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tjqyLl = Utils.findRequiredViewAsType(source, R.id.tjqy_ll, "field 'tjqyLl'", LinearLayout.class);
    target.mcView = Utils.findRequiredView(source, R.id.mc_view, "field 'mcView'");
    target.housesRv = Utils.findRequiredViewAsType(source, R.id.houses_rv, "field 'housesRv'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.qyTv = null;
    target.qyIv = null;
    target.qyBt = null;
    target.jgTv = null;
    target.pxIv = null;
    target.pxBt = null;
    target.hxTv = null;
    target.hxIv = null;
    target.hxBt = null;
    target.sfTv = null;
    target.sfIv = null;
    target.sfBt = null;
    target.ygTv = null;
    target.ygIv = null;
    target.ygBt = null;
    target.tjqyLl = null;
    target.mcView = null;
    target.housesRv = null;
    target.statusLayout = null;
    target.srl = null;

    qyBtView.setOnClickListener(null);
    qyBtView = null;
    pxBtView.setOnClickListener(null);
    pxBtView = null;
    hxBtView.setOnClickListener(null);
    hxBtView = null;
    sfBtView.setOnClickListener(null);
    sfBtView = null;
    ygBtView.setOnClickListener(null);
    ygBtView = null;
  }
}
