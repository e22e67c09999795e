/*
 * Wires LoginMsgActivity's thirteen @BindView fields to views found by id and sends clicks on
 * seven of them to onViewClicked. The constructor looks each id up in source and casts it to the
 * field's type. Clickable views also get a debouncing listener and are kept in this object's View
 * fields. unbind can run once: it nulls all thirteen fields on the activity, then detaches and
 * drops the seven listeners.
 */
package com.garvetia.bqr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class LoginMsgActivity_ViewBinding implements Unbinder {
   private LoginMsgActivity target;

   private View msgBtView;

   private View passwordBtView;

   private View forgetBtView;

   private View qqBtView;

   private View wbBtView;

   private View wxBtView;

   private View codeBtView;

   @UiThread
   public LoginMsgActivity_ViewBinding(LoginMsgActivity target) {
      // Searches the decor view, so the activity's content must already be set.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public LoginMsgActivity_ViewBinding(final LoginMsgActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType looks up and casts in one step for views without a click handler. A
      // missing id or a wrong widget type throws here.
      target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
      target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
      target.passwordLl = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
      target.ysCb = Utils.findRequiredViewAsType(source, R.id.ys_cb, "field 'ysCb'", CheckBox.class);
      target.ysxyTv = Utils.findRequiredViewAsType(source, R.id.ysxy_tv, "field 'ysxyTv'", TextView.class);
      // Clickable views are found and cast in two steps, so the untyped view can take its listener
      // and be stored for unbind.
      view = Utils.findRequiredView(source, R.id.msg_bt, "field 'msgBt' and method 'onViewClicked'");
      target.msgBt = Utils.castView(view, R.id.msg_bt, "field 'msgBt'", Button.class);
      msgBtView = view;
      // Rapid repeated taps are dropped after the first, so a double tap on the SMS login button
      // does not start two logins at once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.password_bt, "field 'passwordBt' and method 'onViewClicked'");
      target.passwordBt = Utils.castView(view, R.id.password_bt, "field 'passwordBt'", TextView.class);
      passwordBtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.forget_bt, "field 'forgetBt' and method 'onViewClicked'");
      target.forgetBt = Utils.castView(view, R.id.forget_bt, "field 'forgetBt'", TextView.class);
      forgetBtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.qq_bt, "field 'qqBt' and method 'onViewClicked'");
      target.qqBt = Utils.castView(view, R.id.qq_bt, "field 'qqBt'", ImageView.class);
      qqBtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.wb_bt, "field 'wbBt' and method 'onViewClicked'");
      target.wbBt = Utils.castView(view, R.id.wb_bt, "field 'wbBt'", ImageView.class);
      wbBtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.wx_bt, "field 'wxBt' and method 'onViewClicked'");
      target.wxBt = Utils.castView(view, R.id.wx_bt, "field 'wxBt'", ImageView.class);
      wxBtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
      // codeBt is bound the same way. Without this listener, the get-code case of onViewClicked
      // would never run.
      view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onViewClicked'");
      target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", Button.class);
      codeBtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      // The local copy lets the activity's fields be cleared after this.target is nulled. A null
      // target means unbind already ran, so a second call throws.
      LoginMsgActivity target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.phoneEt = null;
      target.passwordEt = null;
      target.passwordLl = null;
      target.ysCb = null;
      target.ysxyTv = null;
      target.msgBt = null;
      target.passwordBt = null;
      target.forgetBt = null;
      target.qqBt = null;
      target.wbBt = null;
      target.wxBt = null;
      target.loginLl = null;
      target.codeBt = null;

      // Detaching the listeners drops the anonymous classes that hold target, so views that
      // outlive the binding no longer reference the activity.
      msgBtView.setOnClickListener(null);
      msgBtView = null;
      passwordBtView.setOnClickListener(null);
      passwordBtView = null;
      forgetBtView.setOnClickListener(null);
      forgetBtView = null;
      qqBtView.setOnClickListener(null);
      qqBtView = null;
      wbBtView.setOnClickListener(null);
      wbBtView = null;
      wxBtView.setOnClickListener(null);
      wxBtView = null;
      codeBtView.setOnClickListener(null);
      codeBtView = null;
   }
}
