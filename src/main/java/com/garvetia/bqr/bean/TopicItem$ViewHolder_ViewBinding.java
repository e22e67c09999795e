/*
 * Fills TopicItem.ViewHolder's titleTv and numTv from the row view in the constructor and nulls
 * both in unbind, which throws if called a second time.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class TopicItem$ViewHolder_ViewBinding implements Unbinder {
  private TopicItem.ViewHolder target;

  @UiThread
  public TopicItem$ViewHolder_ViewBinding(TopicItem.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one that is not a TextView, stops construction with an error naming the
    // field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.numTv = null;
  }
}
