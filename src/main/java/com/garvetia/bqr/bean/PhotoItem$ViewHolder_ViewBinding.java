/*
 * Connects a PhotoItem.ViewHolder to the photo and delete views of one inflated row by id,
 * throwing if either view is missing or of the wrong type. unbind sets both fields to null.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class PhotoItem$ViewHolder_ViewBinding implements Unbinder {
  private PhotoItem.ViewHolder target;

  @UiThread
  public PhotoItem$ViewHolder_ViewBinding(PhotoItem.ViewHolder target, View source) {
    this.target = target;

    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    target.deleteBt = Utils.findRequiredViewAsType(source, R.id.delete_bt, "field 'deleteBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoItem.ViewHolder target = this.target;
    // The target is cleared first, so calling unbind a second time reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.deleteBt = null;
  }
}
