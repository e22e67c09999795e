/*
 * Binds each of SharePopup's twelve view fields to its layout view by id and routes clicks on the
 * five button views to SharePopup.onClick. The constructor fills the fields and attaches the
 * listeners in one pass. unbind reverses both, clearing the fields and listeners so this object no
 * longer holds the popup's views.
 */
package com.garvetia.bqr.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class SharePopup_ViewBinding implements Unbinder {
  private SharePopup target;

  /**
   * Clickable views are kept here as well, so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View wxBtView;

  private View pyqBtView;

  private View wbBtView;

  private View ljBtView;

  private View dismissBtView;

  @UiThread
  public SharePopup_ViewBinding(final SharePopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field; every binding here is required.
    target.fmIv = Utils.findRequiredViewAsType(source, R.id.fm_iv, "field 'fmIv'", ImageView.class);
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    View view;
    // A click-bound view is looked up once, cast into the field and kept for unbind; the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.wx_bt, "field 'wxBt' and method 'onClick'");
    target.wxBt = Utils.castView(view, R.id.wx_bt, "field 'wxBt'", LinearLayout.class);
    wxBtView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_bt, "field 'pyqBt' and method 'onClick'");
    target.pyqBt = Utils.castView(view, R.id.pyq_bt, "field 'pyqBt'", LinearLayout.class);
    pyqBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_bt, "field 'wbBt' and method 'onClick'");
    target.wbBt = Utils.castView(view, R.id.wb_bt, "field 'wbBt'", LinearLayout.class);
    wbBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lj_bt, "field 'ljBt' and method 'onClick'");
    target.ljBt = Utils.castView(view, R.id.lj_bt, "field 'ljBt'", LinearLayout.class);
    ljBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onClick'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", TextView.class);
    dismissBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ewmIv = Utils.findRequiredViewAsType(source, R.id.ewm_iv, "field 'ewmIv'", ImageView.class);
    target.hbLl = Utils.findRequiredViewAsType(source, R.id.hb_ll, "field 'hbLl'", CardView.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopup target = this.target;
    // A second unbind fails here instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a later call hits the check above.
    this.target = null;

    target.fmIv = null;
    target.txIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.wxBt = null;
    target.pyqBt = null;
    target.wbBt = null;
    target.ljBt = null;
    target.dismissBt = null;
    target.ewmIv = null;
    target.hbLl = null;
    target.vIv = null;

    // Listeners are removed through the stored views, not the target's fields, because those
    // fields were set to null above.
    wxBtView.setOnClickListener(null);
    wxBtView = null;
    pyqBtView.setOnClickListener(null);
    pyqBtView = null;
    wbBtView.setOnClickListener(null);
    wbBtView = null;
    ljBtView.setOnClickListener(null);
    ljBtView = null;
    dismissBtView.setOnClickListener(null);
    dismissBtView = null;
  }
}
