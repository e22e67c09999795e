/*
 * Connects RegisterActivity's annotated fields to the views with matching ids in a source view,
 * and sends clicks on the code and submit buttons to onViewClicked. unbind undoes all of it. The
 * one-argument constructor searches the window's decor view, so it needs the layout to be in place
 * first.
 */
package com.garvetia.bqr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own field has been cleared.
   */
  private View codeButtonView;

  private View msgButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // code_bt is looked up once and used both for the field and for the click listener, which is
    // why a plain lookup is followed by castView.
    view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onViewClicked'");
    target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", Button.class);
    codeButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, and the view is passed on so
    // onViewClicked can switch on its id.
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
    msgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.yqmEt = Utils.findRequiredViewAsType(source, R.id.yqm_et, "field 'yqmEt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.codeBt = null;
    target.codeLl = null;
    target.passwordEt = null;
    target.passwordLl = null;
    target.ysxyTv = null;
    target.msgBt = null;
    target.loginLl = null;
    target.titleTv = null;
    target.yqmEt = null;

    // Removing the listeners drops the buttons' references to the activity held by the anonymous
    // listeners.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    msgButtonView.setOnClickListener(null);
    msgButtonView = null;
  }
}
