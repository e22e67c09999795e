/*
 * Fills ApplyPopup's three view fields from the content view by id and type, and nulls them again
 * on unbind. No click handling is wired here, since ApplyPopup sets its own listeners.
 */
package com.garvetia.bqr.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class ApplyPopup_ViewBinding implements Unbinder {
  private ApplyPopup target;

  @UiThread
  public ApplyPopup_ViewBinding(ApplyPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the declared class.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.ydBt = Utils.findRequiredViewAsType(source, R.id.yd_bt, "field 'ydBt'", Button.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPopup target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.ydBt = null;
    target.closeBt = null;
  }
}
