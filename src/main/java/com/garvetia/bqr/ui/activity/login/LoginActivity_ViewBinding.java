/*
 * Wires LoginActivity's views to its fields and routes their clicks to its onViewClicked. The
 * two-argument constructor looks up each view in source by id, casts it to the field's widget type
 * and stores it on target. The seven clickable views also get a debouncing listener and are kept
 * in this object's own View fields. unbind can run once: it nulls target's fields, then detaches
 * and drops the seven listeners.
 */
package com.garvetia.bqr.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class LoginActivity_ViewBinding implements Unbinder {
   private LoginActivity target;

   /**
    * The View fields keep the clicked views only so that unbind can remove their listeners. Views
    * bound without a click handler are not kept here.
    */
   private View registerBtView;

   private View msgBtView;

   private View passwordBtView;

   private View forgetBtView;

   private View qqBtView;

   private View wbBtView;

   private View wxBtView;

   @UiThread
   public LoginActivity_ViewBinding(LoginActivity target) {
      // Uses the window's decor view as the search root, so every id must be found somewhere in
      // the activity's view tree. The content view must already be set before this runs.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public LoginActivity_ViewBinding(final LoginActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws with this description when the id is absent. A layout without
      // register_bt therefore fails here instead of leaving a null field.
      view = Utils.findRequiredView(source, R.id.register_bt, "field 'registerBt' and method 'onViewClicked'");
      target.registerBt = Utils.castView(view, R.id.register_bt, "field 'registerBt'", TextView.class);
      registerBtView = view;
      // All seven listeners call the same target.onViewClicked, which must tell the buttons apart
      // by view id. The debouncing base drops clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // loginLl, ysxyTv and ysCb are only looked up and cast, with no listener.
      target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.msg_bt, "field 'msgBt' and method 'onViewClicked'");
      target.msgBt = Utils.castView(view, R.id.msg_bt, "field 'msgBt'", Button.class);
      msgBtView = view;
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
      target.ysxyTv = Utils.findRequiredViewAsType(source, R.id.ysxy_tv, "field 'ysxyTv'", TextView.class);
      target.ysCb = Utils.findRequiredViewAsType(source, R.id.ys_cb, "field 'ysCb'", CheckBox.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Reads target into a local before clearing the field so the steps below can still null its
      // view fields. A second call finds null and throws.
      LoginActivity target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.registerBt = null;
      target.loginLl = null;
      target.msgBt = null;
      target.passwordBt = null;
      target.forgetBt = null;
      target.qqBt = null;
      target.wbBt = null;
      target.wxBt = null;
      target.ysxyTv = null;
      target.ysCb = null;

      // Removing the listeners drops the anonymous classes that capture target, so these views no
      // longer point back to the activity.
      registerBtView.setOnClickListener(null);
      registerBtView = null;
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
   }
}
