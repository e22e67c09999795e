/*
 * Fills TagItem.ViewHolder's single titleTv field from the row view, failing if the id is missing
 * or not a TextView, and clears it again on unbind.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class TagItem$ViewHolder_ViewBinding implements Unbinder {
  private TagItem.ViewHolder target;

  @UiThread
  public TagItem$ViewHolder_ViewBinding(TagItem.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagItem.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
