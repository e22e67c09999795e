/*
 * Connects a MyNoteItem.ViewHolder to its row layout and later releases it. The constructor looks
 * up seven child views by id and stores each one in the matching holder field. unbind clears those
 * fields and the stored holder. ButterKnife.bind in the holder's constructor finds this class by
 * its name, which is the holder's binary name plus _ViewBinding, so renaming either class breaks
 * that lookup.
 */
package com.garvetia.bqr.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetia.bqr.R;

public class MyNoteItem$ViewHolder_ViewBinding implements Unbinder {
    private MyNoteItem.ViewHolder target;

    @UiThread
    public MyNoteItem$ViewHolder_ViewBinding(MyNoteItem.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the view
        // or the view has another class, and the quoted text names the field in that message.
        viewHolder.bjIv = Utils.findRequiredViewAsType(view, R.id.bj_iv, "field 'bjIv'", ImageView.class);
        viewHolder.bjTypeIv = Utils.findRequiredViewAsType(view, R.id.bj_type_iv, "field 'bjTypeIv'", ImageView.class);
        viewHolder.bjTitleTv = Utils.findRequiredViewAsType(view, R.id.bj_title_tv, "field 'bjTitleTv'", TextView.class);
        viewHolder.deleteBt = Utils.findRequiredViewAsType(view, R.id.delete_bt, "field 'deleteBt'", ImageView.class);
        viewHolder.dateLl = Utils.findRequiredViewAsType(view, R.id.date_ll, "field 'dateLl'", LinearLayout.class);
        viewHolder.bjDateTv = Utils.findRequiredViewAsType(view, R.id.bj_date_tv, "field 'bjDateTv'", TextView.class);
        viewHolder.deleteDateBt = Utils.findRequiredViewAsType(view, R.id.delete_date_bt, "field 'deleteDateBt'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNoteItem.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.bjIv = null;
            viewHolder.bjTypeIv = null;
            viewHolder.bjTitleTv = null;
            viewHolder.deleteBt = null;
            viewHolder.dateLl = null;
            viewHolder.bjDateTv = null;
            viewHolder.deleteDateBt = null;
            return;
        }
        // This is reached only on a second unbind, because the first one has already set target to
        // null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
