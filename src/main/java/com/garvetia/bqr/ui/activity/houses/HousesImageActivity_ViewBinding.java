/*
 * Binds the gallery screen's banner, back button and three text views onto HousesImageActivity
 * fields, and sends debounced back-button clicks to onViewClicked(). unbind() clears those fields
 * and the listener, and throws if it is called a second time.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;
import com.youth.banner.Banner;

public class HousesImageActivity_ViewBinding implements Unbinder {
  private HousesImageActivity target;

  private View backView;

  @UiThread
  public HousesImageActivity_ViewBinding(HousesImageActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousesImageActivity_ViewBinding(final HousesImageActivity target, View source) {
    this.target = target;

    View view;
    target.imgBr = Utils.findRequiredViewAsType(source, R.id.img_br, "field 'imgBr'", Banner.class);
    // Only the back button is kept in backView, since it is the one view whose listener unbind
    // must remove.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'indexTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousesImageActivity target = this.target;
    // Nulling target before clearing makes a repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBr = null;
    target.backBt = null;
    target.indexTv = null;
    target.numTv = null;
    target.titleTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
