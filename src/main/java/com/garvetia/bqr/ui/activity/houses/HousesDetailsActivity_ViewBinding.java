/*
 * Binds the house-details layout onto fields of HousesDetailsActivity and wires nine clickable
 * views to its onViewClicked(View) handler. The constructor looks up each id under a root view and
 * checks its type. It then stores the view on the target. For clickable views it also keeps the
 * view in a private field and attaches a debouncing click listener. unbind() reverses this: it
 * clears the target's fields, detaches those listeners and drops the kept views. Construct it once
 * after the layout is in place, and call unbind at most once.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.view.View;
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

import com.flyco.tablayout.CommonTabLayout;
import com.garvetia.bqr.R;
import com.garvetia.bqr.widget.HackyViewPager;
import com.garvetia.bqr.widget.SelectorImageView;
import com.youth.banner.Banner;

/**
 * Holds the activity and the clickable views so unbind() can undo what the constructor did; target
 * becomes null once unbind has run.
 */
public class HousesDetailsActivity_ViewBinding implements Unbinder {
  private HousesDetailsActivity target;

  /**
   * Each of these nine View fields keeps a view that got a click listener, and exists only so
   * unbind() can remove that listener again.
   */
  private View backView;

  private View likeView;

  private View collectView;

  private View shareView;

  private View lptsView;

  private View addressView;

  private View lpslView;

  private View lxkfView;

  private View kfView;

  @UiThread
  public HousesDetailsActivity_ViewBinding(HousesDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousesDetailsActivity_ViewBinding(final HousesDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given field and method text, if
    // the id is absent, so a missing view fails here at bind time instead of later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout holds a different
    // type under this id.
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backView = view;
    // Every clickable view forwards to the same onViewClicked(View) and passes the clicked view,
    // so the activity must branch on its id; DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_bt, "field 'likeBt' and method 'onViewClicked'");
    // likeBt and collectBt are typed as SelectorImageView, so the layout must use that widget for
    // these two ids or the cast fails.
    target.likeBt = Utils.castView(view, R.id.like_bt, "field 'likeBt'", SelectorImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_bt, "field 'collectBt' and method 'onViewClicked'");
    target.collectBt = Utils.castView(view, R.id.collect_bt, "field 'collectBt'", SelectorImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_bt, "field 'shareBt' and method 'onViewClicked'");
    target.shareBt = Utils.castView(view, R.id.share_bt, "field 'shareBt'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field, with no click handler, use findRequiredViewAsType, which does
    // the lookup and the type check in one call and keeps no local reference.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", Banner.class);
    target.lpIv = Utils.findRequiredViewAsType(source, R.id.lp_iv, "field 'lpIv'", ImageView.class);
    target.flTv = Utils.findRequiredViewAsType(source, R.id.fl_tv, "field 'flTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.bqRv = Utils.findRequiredViewAsType(source, R.id.bq_rv, "field 'bqRv'", RecyclerView.class);
    target.pmTv = Utils.findRequiredViewAsType(source, R.id.pm_tv, "field 'pmTv'", TextView.class);
    target.jgTv = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTv'", TextView.class);
    target.hsLl = Utils.findRequiredViewAsType(source, R.id.hs_ll, "field 'hsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lpts_bt, "field 'lptsBt' and method 'onViewClicked'");
    target.lptsBt = Utils.castView(view, R.id.lpts_bt, "field 'lptsBt'", ImageView.class);
    lptsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mcView and fgxView are bound as plain View, so any widget type is accepted for these ids.
    target.mcView = Utils.findRequiredView(source, R.id.mc_view, "field 'mcView'");
    target.fgxView = Utils.findRequiredView(source, R.id.fgx_view, "field 'fgxView'");
    target.xlRl = Utils.findRequiredViewAsType(source, R.id.xl_rl, "field 'xlRl'", RelativeLayout.class);
    target.lptsRl = Utils.findRequiredViewAsType(source, R.id.lpts_rl, "field 'lptsRl'", LinearLayout.class);
    // addressTv is a TextView, but it is clickable like the buttons and goes to the same handler,
    // so it must also be covered by the activity's id switch.
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ztsTv = Utils.findRequiredViewAsType(source, R.id.zts_tv, "field 'ztsTv'", TextView.class);
    target.rjlTv = Utils.findRequiredViewAsType(source, R.id.rjl_tv, "field 'rjlTv'", TextView.class);
    target.cwsTv = Utils.findRequiredViewAsType(source, R.id.cws_tv, "field 'cwsTv'", TextView.class);
    target.lhlTv = Utils.findRequiredViewAsType(source, R.id.lhl_tv, "field 'lhlTv'", TextView.class);
    target.zdsTv = Utils.findRequiredViewAsType(source, R.id.zds_tv, "field 'zdsTv'", TextView.class);
    target.zdmjTv = Utils.findRequiredViewAsType(source, R.id.zdmj_tv, "field 'zdmjTv'", TextView.class);
    target.wyglfTv = Utils.findRequiredViewAsType(source, R.id.wyglf_tv, "field 'wyglfTv'", TextView.class);
    target.jzmjTv = Utils.findRequiredViewAsType(source, R.id.jzmj_tv, "field 'jzmjTv'", TextView.class);
    target.wggsTv = Utils.findRequiredViewAsType(source, R.id.wggs_tv, "field 'wggsTv'", TextView.class);
    target.ylfgTv = Utils.findRequiredViewAsType(source, R.id.ylfg_tv, "field 'ylfgTv'", TextView.class);
    target.tsbqTv = Utils.findRequiredViewAsType(source, R.id.tsbq_tv, "field 'tsbqTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lpsl_bt, "field 'lpslBt' and method 'onViewClicked'");
    target.lpslBt = Utils.castView(view, R.id.lpsl_bt, "field 'lpslBt'", ImageView.class);
    lpslView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slRl = Utils.findRequiredViewAsType(source, R.id.sl_rl, "field 'slRl'", RelativeLayout.class);
    // yhjRl is bound as a RecyclerView, so the layout element for this id must be a RecyclerView.
    target.yhjRl = Utils.findRequiredViewAsType(source, R.id.yhj_rl, "field 'yhjRl'", RecyclerView.class);
    // tl1 and hackVp must be a CommonTabLayout and a HackyViewPager, or the type check throws.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", CommonTabLayout.class);
    target.hackVp = Utils.findRequiredViewAsType(source, R.id.hack_vp, "field 'hackVp'", HackyViewPager.class);
    target.yhj2Rv = Utils.findRequiredViewAsType(source, R.id.yhj2_rv, "field 'yhj2Rv'", RecyclerView.class);
    target.tlLl = Utils.findRequiredViewAsType(source, R.id.tl_ll, "field 'tlLl'", LinearLayout.class);
    target.fbBt = Utils.findRequiredViewAsType(source, R.id.fb_bt, "field 'fbBt'", TextView.class);
    // lxkfBt and kfBt are TextViews that act as buttons through the shared handler.
    view = Utils.findRequiredView(source, R.id.lxkf_bt, "field 'lxkfBt' and method 'onViewClicked'");
    target.lxkfBt = Utils.castView(view, R.id.lxkf_bt, "field 'lxkfBt'", TextView.class);
    lxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kf_bt, "field 'kfBt' and method 'onViewClicked'");
    target.kfBt = Utils.castView(view, R.id.kf_bt, "field 'kfBt'", TextView.class);
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yykfLl = Utils.findRequiredViewAsType(source, R.id.yykf_ll, "field 'yykfLl'", LinearLayout.class);
    target.kpTv = Utils.findRequiredViewAsType(source, R.id.kp_tv, "field 'kpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target locally and nulls the field first, so a second call reaches the null check and
    // throws instead of clearing twice.
    HousesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the activity no longer references any view from this layout
    // after unbinding.
    target.backBt = null;
    target.likeBt = null;
    target.collectBt = null;
    target.shareBt = null;
    target.titleLl = null;
    target.bgIv = null;
    target.lpIv = null;
    target.flTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.bqRv = null;
    target.pmTv = null;
    target.jgTv = null;
    target.hsLl = null;
    target.lptsBt = null;
    target.mcView = null;
    target.fgxView = null;
    target.xlRl = null;
    target.lptsRl = null;
    target.addressTv = null;
    target.ztsTv = null;
    target.rjlTv = null;
    target.cwsTv = null;
    target.lhlTv = null;
    target.zdsTv = null;
    target.zdmjTv = null;
    target.wyglfTv = null;
    target.jzmjTv = null;
    target.wggsTv = null;
    target.ylfgTv = null;
    target.tsbqTv = null;
    target.lpslBt = null;
    target.slRl = null;
    target.yhjRl = null;
    target.tl1 = null;
    target.hackVp = null;
    target.yhj2Rv = null;
    target.tlLl = null;
    target.fbBt = null;
    target.lxkfBt = null;
    target.kfBt = null;
    target.yykfLl = null;
    target.kpTv = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captured target. These nine fields are non-null here because the
    // constructor either set all of them or threw.
    backView.setOnClickListener(null);
    backView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    lptsView.setOnClickListener(null);
    lptsView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    lpslView.setOnClickListener(null);
    lpslView = null;
    lxkfView.setOnClickListener(null);
    lxkfView = null;
    kfView.setOnClickListener(null);
    kfView = null;
  }
}
