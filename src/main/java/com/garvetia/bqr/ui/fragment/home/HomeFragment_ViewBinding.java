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
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View etContentView;

  private View zxingBtView;

  private View fjBtView;

  private View pxBtView;

  private View sxBtView;

  private View dzBtView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onViewClicked'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxing_bt, "field 'zxingBt' and method 'onViewClicked'");
    target.zxingBt = Utils.castView(view, R.id.zxing_bt, "field 'zxingBt'", LinearLayout.class);
    zxingBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fj_bt, "field 'fjBt' and method 'onViewClicked'");
    target.fjBt = Utils.castView(view, R.id.fj_bt, "field 'fjBt'", LinearLayout.class);
    fjBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.px_bt, "field 'pxBt' and method 'onViewClicked'");
    target.pxBt = Utils.castView(view, R.id.px_bt, "field 'pxBt'", LinearLayout.class);
    pxBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sx_bt, "field 'sxBt' and method 'onViewClicked'");
    target.sxBt = Utils.castView(view, R.id.sx_bt, "field 'sxBt'", LinearLayout.class);
    sxBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeBga = Utils.findRequiredViewAsType(source, R.id.home_bga, "field 'homeBga'", Banner.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.wdTv = Utils.findRequiredViewAsType(source, R.id.wd_tv, "field 'wdTv'", TextView.class);
    target.tqIv = Utils.findRequiredViewAsType(source, R.id.tq_iv, "field 'tqIv'", ImageView.class);
    target.fjTv = Utils.findRequiredViewAsType(source, R.id.fj_tv, "field 'fjTv'", TextView.class);
    target.fjIv = Utils.findRequiredViewAsType(source, R.id.fj_iv, "field 'fjIv'", ImageView.class);
    target.pxTv = Utils.findRequiredViewAsType(source, R.id.px_tv, "field 'pxTv'", TextView.class);
    target.pxIv = Utils.findRequiredViewAsType(source, R.id.px_iv, "field 'pxIv'", ImageView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sx_tv, "field 'sxTv'", TextView.class);
    target.sxIv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sxIv'", ImageView.class);
    target.bjflRv = Utils.findRequiredViewAsType(source, R.id.bjfl_rv, "field 'bjflRv'", RecyclerView.class);
    target.bjRv = Utils.findRequiredViewAsType(source, R.id.bj_rv, "field 'bjRv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tjLl = Utils.findRequiredViewAsType(source, R.id.tj_ll, "field 'tjLl'", LinearLayout.class);
    target.cxLl = Utils.findRequiredViewAsType(source, R.id.cx_ll, "field 'cxLl'", LinearLayout.class);
    target.mcView = Utils.findRequiredView(source, R.id.mc_view, "field 'mcView'");
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dz_bt, "method 'onViewClicked'");
    dzBtView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txIv = null;
    target.cityTv = null;
    target.etContent = null;
    target.zxingBt = null;
    target.fjBt = null;
    target.pxBt = null;
    target.sxBt = null;
    target.homeBga = null;
    target.statusLayout = null;
    target.wdTv = null;
    target.tqIv = null;
    target.fjTv = null;
    target.fjIv = null;
    target.pxTv = null;
    target.pxIv = null;
    target.sxTv = null;
    target.sxIv = null;
    target.bjflRv = null;
    target.bjRv = null;
    target.srl = null;
    target.tjLl = null;
    target.cxLl = null;
    target.mcView = null;
    target.vIv = null;

    etContentView.setOnClickListener(null);
    etContentView = null;
    zxingBtView.setOnClickListener(null);
    zxingBtView = null;
    fjBtView.setOnClickListener(null);
    fjBtView = null;
    pxBtView.setOnClickListener(null);
    pxBtView = null;
    sxBtView.setOnClickListener(null);
    sxBtView = null;
    dzBtView.setOnClickListener(null);
    dzBtView = null;
  }
}
