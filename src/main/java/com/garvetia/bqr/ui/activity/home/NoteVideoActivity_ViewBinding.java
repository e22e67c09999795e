/*
 * Wires NoteVideoActivity's layout to its fields and click handling. The two-argument constructor
 * looks up each view by id, assigns the ones the activity keeps as fields, and attaches a
 * debouncing click listener to back, share, like, collect, focus, the comment input and the
 * comment button. Every one of those listeners passes the clicked view to the same
 * target.onViewClicked. unbind reverses this once: it nulls the activity's view fields, removes
 * each listener through the locally stored views, and then refuses further calls.
 */
package com.garvetia.bqr.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.garvetia.bqr.R;
import com.garvetia.bqr.widget.MyJzvd;
import com.garvetia.bqr.widget.SelectorImageView;

public class NoteVideoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null here marks the bindings as cleared, so a
     * second unbind throws instead of touching views again.
     */
    private NoteVideoActivity target;

    /**
     * Clickable views are kept here as well as on the target, because comment_et and comment_bt
     * have no activity field yet still need their listeners removed in unbind.
     */
    private View backBtView;
    private View shareBtView;
    private View likeBtView;
    private View collectBtView;
    private View focusBtView;
    private View commentEtView;
    private View commentBtView;

    @UiThread
    public NoteVideoActivity_ViewBinding(NoteVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteVideoActivity_ViewBinding(final NoteVideoActivity target, View source) {
        this.target = target;

        target.jzvdVd = Utils.findRequiredViewAsType(source, R.id.jzvd_vd, "field 'jzvdVd'", MyJzvd.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        backBtView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_bt, "field 'shareBt' and method 'onViewClicked'");
        target.shareBt = Utils.castView(view, R.id.share_bt, "field 'shareBt'", ImageView.class);
        shareBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.like_bt, "field 'likeBt' and method 'onViewClicked'");
        target.likeBt = Utils.castView(view, R.id.like_bt, "field 'likeBt'", SelectorImageView.class);
        likeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.likeNumTv = Utils.findRequiredViewAsType(source, R.id.like_num_tv, "field 'likeNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.collect_bt, "field 'collectBt' and method 'onViewClicked'");
        target.collectBt = Utils.castView(view, R.id.collect_bt, "field 'collectBt'", SelectorImageView.class);
        collectBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectNumTv = Utils.findRequiredViewAsType(source, R.id.collect_num_tv, "field 'collectNumTv'", TextView.class);
        target.commentNumTv2 = Utils.findRequiredViewAsType(source, R.id.comment_num_tv2, "field 'commentNumTv2'", TextView.class);
        target.likeLl = Utils.findRequiredViewAsType(source, R.id.like_ll, "field 'likeLl'", LinearLayout.class);
        target.replyLl = Utils.findRequiredViewAsType(source, R.id.reply_ll, "field 'replyLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.focus_bt, "field 'focusBt' and method 'onViewClicked'");
        target.focusBt = Utils.castView(view, R.id.focus_bt, "field 'focusBt'", TextView.class);
        focusBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", ExpandableTextView.class);
        target.txIv = Utils.findRequiredViewAsType(source, R.id.tx_iv, "field 'txIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        // zgView is bound as a plain View, so no type check is done on it.
        target.zgView = Utils.findRequiredView(source, R.id.zg_view, "field 'zgView'");
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.vIv = Utils.findRequiredViewAsType(source, R.id.v_iv, "field 'vIv'", ImageView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        // The comment input is only a click target; its description names just the method because
        // the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.comment_et, "method 'onViewClicked'");
        commentEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_bt, "method 'onViewClicked'");
        commentBtView = view;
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
        NoteVideoActivity target = this.target;
        // A null target means unbind already ran, for example when it is called twice from
        // teardown code.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jzvdVd = null;
        target.backBt = null;
        target.shareBt = null;
        target.titleLl = null;
        target.likeBt = null;
        target.likeNumTv = null;
        target.collectBt = null;
        target.collectNumTv = null;
        target.commentNumTv2 = null;
        target.likeLl = null;
        target.replyLl = null;
        target.focusBt = null;
        target.contentTv = null;
        target.txIv = null;
        target.userNameTv = null;
        target.zgView = null;
        target.nsv = null;
        target.vIv = null;
        target.dateTv = null;

        // Listeners are cleared through the stored views rather than the target's fields, which
        // were nulled just above.
        backBtView.setOnClickListener(null);
        backBtView = null;
        shareBtView.setOnClickListener(null);
        shareBtView = null;
        likeBtView.setOnClickListener(null);
        likeBtView = null;
        collectBtView.setOnClickListener(null);
        collectBtView = null;
        focusBtView.setOnClickListener(null);
        focusBtView = null;
        commentEtView.setOnClickListener(null);
        commentEtView = null;
        commentBtView.setOnClickListener(null);
        commentBtView = null;
    }
}
