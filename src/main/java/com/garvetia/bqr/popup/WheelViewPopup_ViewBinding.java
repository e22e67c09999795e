/*
 * Links the picker popup's wheel and button fields to the views with matching ids inside a source
 * view, and clears them again on unbind, which may run only once.
 */
package com.garvetia.bqr.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.garvetia.bqr.R;

public class WheelViewPopup_ViewBinding implements Unbinder {
  private WheelViewPopup target;

  @UiThread
  public WheelViewPopup_ViewBinding(WheelViewPopup target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is of another type, so a layout
    // missing any id fails here instead of at first use.
    target.nianWv = Utils.findRequiredViewAsType(source, R.id.nian_wv, "field 'nianWv'", WheelView.class);
    target.yueWv = Utils.findRequiredViewAsType(source, R.id.yue_wv, "field 'yueWv'", WheelView.class);
    target.riWv = Utils.findRequiredViewAsType(source, R.id.ri_wv, "field 'riWv'", WheelView.class);
    target.shiWv = Utils.findRequiredViewAsType(source, R.id.shi_wv, "field 'shiWv'", WheelView.class);
    target.fenWv = Utils.findRequiredViewAsType(source, R.id.fen_wv, "field 'fenWv'", WheelView.class);
    target.dismissBt = Utils.findRequiredViewAsType(source, R.id.dismiss_bt, "field 'dismissBt'", LinearLayout.class);
    target.submitBt = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'submitBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind call throw rather than pass
    // silently.
    WheelViewPopup target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nianWv = null;
    target.yueWv = null;
    target.riWv = null;
    target.shiWv = null;
    target.fenWv = null;
    target.dismissBt = null;
    target.submitBt = null;
  }
}
