/*
 * Wires ForgetActivity's fields to views in its layout and routes clicks on the five buttons to
 * onViewClicked; unbind undoes all of it. The constructor fills the target's fields and also keeps
 * its own reference to each clickable view. It needs those references because unbind detaches the
 * listeners after the target's fields are already null. Binding must happen after the layout is
 * set, and unbind may run only once.
 */
package com.garvetia.bqr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Kept apart from target.codeBt so unbind can still reach the view after clearing the target's
   * fields; the four fields below serve the same purpose.
   */
  private View codeClickView;

  private View msgClickView;

  private View qqClickView;

  private View wbClickView;

  private View wxClickView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    View view;
    // Each clickable view is found once, cast for the field and stored for unbind. The description
    // string names both the field and the method so that error messages are clear.
    view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onViewClicked'");
    target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", Button.class);
    codeClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordLl = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
    target.ysxyTv = Utils.findRequiredViewAsType(source, R.id.ysxy_tv, "field 'ysxyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_bt, "field 'msgBt' and method 'onViewClicked'");
    target.msgBt = Utils.castView(view, R.id.msg_bt, "field 'msgBt'", Button.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_bt, "field 'qqBt' and method 'onViewClicked'");
    target.qqBt = Utils.castView(view, R.id.qq_bt, "field 'qqBt'", ImageView.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_bt, "field 'wbBt' and method 'onViewClicked'");
    target.wbBt = Utils.castView(view, R.id.wb_bt, "field 'wbBt'", ImageView.class);
    wbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_bt, "field 'wxBt' and method 'onViewClicked'");
    target.wxBt = Utils.castView(view, R.id.wx_bt, "field 'wxBt'", ImageView.class);
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released even if this binding object
    // outlives them.
    target.phoneEt = null;
    target.codeEt = null;
    target.codeBt = null;
    target.codeLl = null;
    target.passwordEt = null;
    target.passwordLl = null;
    target.ysxyTv = null;
    target.msgBt = null;
    target.qqBt = null;
    target.wbBt = null;
    target.wxBt = null;
    target.loginLl = null;
    target.titleTv = null;

    // Removing the listeners breaks the link from each view back to target.
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    wbClickView.setOnClickListener(null);
    wbClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
  }
}
