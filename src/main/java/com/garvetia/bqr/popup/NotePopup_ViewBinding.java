/*
 * Connects a NotePopup to its layout. The constructor finds twelve required views under source,
 * assigns them to the popup's @BindView fields, and routes clicks on the five button views to
 * NotePopup.onClick, which picks the action by view id. The button views are also stored here so
 * that unbind can detach their listeners. unbind clears the popup's view fields and may run only
 * once.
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

public class NotePopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private NotePopup target;

  private View wxView;
  private View pyqView;
  private View wbView;
  private View ljView;
  private View dismissView;

  @UiThread
  public NotePopup_ViewBinding(final NotePopup target, View source) {
    this.target = target;

    // A missing id throws IllegalStateException whose message contains the quoted field
    // description, so the layout ids and the field declarations must stay in step.
    target.fmIv = Utils.findRequiredViewAsType(source, R.id.fm_iv, "field 'fmIv'", ImageView.class);
    target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    View view;
    // The description names both the field and onClick because one lookup serves both. castView
    // checks the LinearLayout type, and the raw View gets the listener.
    view = Utils.findRequiredView(source, R.id.wx_bt, "field 'wxBt' and method 'onClick'");
    target.wxBt = Utils.castView(view, R.id.wx_bt, "field 'wxBt'", LinearLayout.class);
    wxView = view;
    // All five buttons share NotePopup.onClick, which switches on v.getId(), so the listener
    // passes the clicked view unchanged. Debouncing drops a repeat click that arrives before the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_bt, "field 'pyqBt' and method 'onClick'");
    target.pyqBt = Utils.castView(view, R.id.pyq_bt, "field 'pyqBt'", LinearLayout.class);
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_bt, "field 'wbBt' and method 'onClick'");
    target.wbBt = Utils.castView(view, R.id.wb_bt, "field 'wbBt'", LinearLayout.class);
    wbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lj_bt, "field 'ljBt' and method 'onClick'");
    target.ljBt = Utils.castView(view, R.id.lj_bt, "field 'ljBt'", LinearLayout.class);
    ljView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_bt, "field 'dismissBt' and method 'onClick'");
    target.dismissBt = Utils.castView(view, R.id.dismiss_bt, "field 'dismissBt'", TextView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views carry no listener, so unbind only nulls their fields.
    target.ewmIv = Utils.findRequiredViewAsType(source, R.id.ewm_iv, "field 'ewmIv'", ImageView.class);
    target.hbLl = Utils.findRequiredViewAsType(source, R.id.hb_ll, "field 'hbLl'", CardView.class);
    target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotePopup target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Clearing the listeners releases the anonymous classes that captured target.
    wxView.setOnClickListener(null);
    wxView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    wbView.setOnClickListener(null);
    wbView = null;
    ljView.setOnClickListener(null);
    ljView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
