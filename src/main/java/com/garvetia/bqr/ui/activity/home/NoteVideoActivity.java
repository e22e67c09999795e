/*
 * Plays a note's video in a looping Jzvd player and shows the note's author, text, counters and a
 * paged comment list, driven by NoteDetailPresenter through the
 * NoteDetailsContract.NoteDetailsView callbacks. initViewAndData starts the video from an intent
 * "path" extra when one is given and asks for the note details. NoteDetailsSuccess then fills the
 * page, starts the note's own video if no path was given, and requests the first comment page,
 * which arrives in CommentSuccess. Two popups work together: CommentPopup holds the list, and
 * LpCommentPopup adjusts for the keyboard and is used for typing; both submit buttons send a
 * top-level comment or a reply depending on AppConfig.replyResponseId. Reply state, the
 * sub-comment adapter and the input fields are shared through static AppConfig fields, which a
 * comment tap sets, the success callbacks read, and a keyboard close or onDestroy clears.
 */
package com.garvetia.bqr.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.media.VideoMediaPlayer;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.ResponseItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.contract.NoteDetailsContract;
import com.garvetia.bqr.event.ReplyEvent;
import com.garvetia.bqr.event.ResponsePraiseEvent;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.presenter.NoteDetailPresenter;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.popup.CommentPopup;
import com.garvetia.bqr.popup.LpCommentPopup;
import com.garvetia.bqr.popup.NotePopup;
import com.garvetia.bqr.widget.MyJzvd;
import com.garvetia.bqr.widget.SelectorImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Most callbacks below read noteDetails, so they rely on NoteDetailsSuccess having already stored
 * it.
 */
public class NoteVideoActivity extends BaseActivity implements NoteDetailsContract.NoteDetailsView {
    @Override
    public void AddResponseSuccess(ResponseItem responseItem) {
        // Type "1" is a reply. The presenter is called with "1" only when AppConfig.replyResponseId
        // holds a parent comment id. The reply goes into the AppConfig.subsAdapter of the time it
        // was sent, which is set when a comment is tapped and nulled when the keyboard closes.
        if ("1".equals(responseItem.getTypes())){
            // Copies the reply into a SubsBean because the sub list holds SubsBean items; praise
            // count and state are not copied here, unlike in CommentSubSuccess.
            ResponseItem.SubsBean subsBean = new ResponseItem.SubsBean();
            subsBean.setId(responseItem.getId());
            subsBean.setUser(responseItem.getUser());
            subsBean.setContent(responseItem.getContent());
            subsBean.setCreateDate(responseItem.getCreateDate());
            subsBean.setTimeStr(responseItem.getTimeStr());
            subsBean.setToUser(responseItem.getToUser());
            subsBean.setNoteUserId(noteDetails.getUser().getId());
            // Inserting at position 0 puts the new reply at the top of that comment's sub list,
            // and the full data-set notify redraws it.
            replyAdapter.add(0,subsBean);
            replyAdapter.notifyAdapterDataSetChanged();
        }else {
            // A top-level comment goes to the top of the main list without touching paging.
            commentAdapter.add(0,responseItem);
        }
        // The count is kept as a string, so it is parsed, incremented and stored back; for example
        // "12" becomes "13", and both counter labels then show it. A non-numeric count would throw
        // NumberFormatException.
        String count = noteDetails.getResponseCount();
        noteDetails.setResponseCount(""+(Integer.parseInt(count) + 1));
        commentNumTv2.setText(noteDetails.getResponseCount());
        commentNumTv.setText("共"+noteDetails.getResponseCount()+"条评论");
        // Closing the keyboard fires the soft-input listener, which resets the reply target.
        // Clearing both fields straight after means that listener's copy step finds lpCommentEt
        // empty when it runs after layout.
        KeyboardUtils.hideSoftInput(lpCommentEt);
        commentEt.setText("");
        lpCommentEt.setText("");
    }

    @Override
    public void AttentionSuccess(String msg) {
        // The message text picks the button state. One known message shows the followed look, the
        // other shows the unfollowed look, and any other message also falls back to the followed
        // look.
        if("关注成功".equals(msg)){
            focusBt.setText("已关注");
            focusBt.setBackgroundResource(R.drawable.focus2_out_bg);
            focusBt.setTextColor(Color.parseColor("#FFFFFF"));
        }else if("取消成功".equals(msg)){
            focusBt.setText("关注");
            focusBt.setBackgroundResource(R.drawable.focus2_bg);
            focusBt.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            focusBt.setText("已关注");
            focusBt.setBackgroundResource(R.drawable.focus2_out_bg);
            focusBt.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void CommentSubSuccess(List<ResponseItem> responseItems) {
        // Converts the page of replies into SubsBean items, each stamped with the note author's id
        // and carrying praise count and state.
        List<ResponseItem.SubsBean> subsBeans = new ArrayList<>();
        for (ResponseItem responseItem : responseItems) {
            ResponseItem.SubsBean subB = new ResponseItem.SubsBean();
            subB.setId(responseItem.getId());
            subB.setUser(responseItem.getUser());
            subB.setContent(responseItem.getContent());
            subB.setCreateDate(responseItem.getCreateDate());
            subB.setTimeStr(responseItem.getTimeStr());
            subB.setToUser(responseItem.getToUser());
            subB.setPraiseCount(responseItem.getPraiseCount());
            subB.setIsPraise(responseItem.getIsPraise());
            subB.setNoteUserId(noteDetails.getUser().getId());
            subsBeans.add(subB);
        }
        // Appends to whichever sub adapter was stored when a comment was tapped;
        // AppConfig.subsAdapter must still be non-null here, since a keyboard close and onDestroy
        // both null it.
        AppConfig.subsAdapter.add(subsBeans);
        AppConfig.subsAdapter.notifyAdapterDataSetChanged();
        // Five matches subPageSize, so a full page of five shows statusView and a shorter page
        // hides it; container is hidden in both cases.
        if (subsBeans.size()>=5){
            AppConfig.container.setVisibility(View.GONE);
            AppConfig.statusView.setVisibility(View.VISIBLE);
        }else {
            AppConfig.statusView.setVisibility(View.GONE);
            AppConfig.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void CommentSuccess(List<ResponseItem> responseItems) {
        // Only the latest page is kept; the popup show listener uses its size to decide whether
        // more pages exist.
        comments = responseItems;
        // Only the first comment and its first reply get the author id here, and getSubs() must
        // not be null when the list is non-empty.
        if (responseItems.size() >= 1) {
            responseItems.get(0).setNoteUserId(noteDetails.getUser().getId());
            if (responseItems.get(0).getSubs().size() > 0) {
                responseItems.get(0).getSubs().get(0).setNoteUserId(noteDetails.getUser().getId());
            }
        }
        // isLoading is true when the request came from load-more, so the page is appended;
        // otherwise set replaces the list with page one. A page under 20 ends paging: 7 items stop
        // further loads, while 20 items allow another.
        if (refreshLayout.isLoading()) {
            if (responseItems.size()<20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            commentAdapter.add(responseItems);
        } else {
            commentAdapter.set(responseItems);
        }
    }

    @Override
    public void NoteDetailsSuccess(NoteDetailsBean noteDetailsBean) {
        // Stored first, because the click handlers treat a null noteDetails as still loading.
        noteDetails = noteDetailsBean;
        sharePopup = new NotePopup(this, noteDetailsBean.getLogo(), "2",
                noteDetailsBean.getId(), noteDetailsBean.getContent(),
                noteDetailsBean.getUser().getHeadImg(), noteDetailsBean.getUser().getName(), noteDetailsBean.getUser().getIsV());
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        GlideUtils.with(this)
                .load(noteDetailsBean.getUser().getHeadImg())
                .placeholder(R.mipmap.morentoux)
                .apply(requestOptions)
                .into(txIv);
        // no video path was passed in, so play the note's own video
        if (getIntent().getExtras().getString("path", "").equals("")) {
            JZDataSource dataSource = new JZDataSource(noteDetailsBean.getFilePath());
            // looping makes the video restart at its end instead of stopping.
            dataSource.looping = true;
            jzvdVd.setUp(dataSource, Jzvd.SCREEN_NORMAL, VideoMediaPlayer.class);
            jzvdVd.startVideo();
        }
        // The badge is hidden only for the string "0"; any other value shows it.
        if (noteDetailsBean.getUser().getIsV().equals("0")) {
            vIv.setVisibility(View.GONE);
        } else {
            vIv.setVisibility(View.VISIBLE);
        }
        userNameTv.setText(noteDetailsBean.getUser().getName());
        // Zero means not liked; any other value checks the button, and the same rule applies to
        // collect and follow below.
        if (noteDetailsBean.getIsPraise() == 0) {
            likeBt.applyChecked(false);
        } else {
            likeBt.applyChecked(true);
        }
        if (noteDetailsBean.getIsCollect() == 0) {
            collectBt.applyChecked(false);
        } else {
            collectBt.applyChecked(true);
        }
        if (noteDetailsBean.getUser().getFocus()==0){
            focusBt.setText("关注");
            focusBt.setBackgroundResource(R.drawable.focus2_bg);
            focusBt.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            focusBt.setText("已关注");
            focusBt.setBackgroundResource(R.drawable.focus2_out_bg);
            focusBt.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The follow button is hidden when the viewer is the note's author;
        // UserManager.getUserId() must not return null.
        if (UserManager.getUserId().equals(noteDetailsBean.getUser().getId())) {
            focusBt.setVisibility(View.GONE);
        } else {
            focusBt.setVisibility(View.VISIBLE);
        }
        contentTv.setText(noteDetailsBean.getContent());
        contentTv.setOnClickListener(v -> {
        });
        contentTv.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                // On expand, the scroll view is fixed at the height measured in initViewAndData
                // plus 30 px (400 becomes 430), and the overlay turns transparent. If the
                // measurement has not run yet, nsvHeight is still 0 and the height becomes 30.
                nsv.getLayoutParams().height = nsvHeight + 30;
                zgView.setBackgroundResource(R.color.transparency);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                // On shrink, the view goes back to wrap-content and the dark overlay returns.
                nsv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                zgView.setBackgroundResource(R.color.tra_black_70);
            }
        });
        likeNumTv.setText(noteDetailsBean.getPraiseCount());
        collectNumTv.setText(noteDetailsBean.getCollectCount());
        commentNumTv2.setText(noteDetailsBean.getResponseCount());
        commentNumTv.setText("共"+ noteDetailsBean.getResponseCount()+"条评论");
        // An empty update date falls back to the creation date; otherwise the update date is
        // shown.
        if ("".equals(noteDetailsBean.getUpdateDate())) {
            dateTv.setText(noteDetailsBean.getCreateDate());
        } else {
            dateTv.setText(noteDetailsBean.getUpdateDate());
        }
        // Comments are requested only now, because load-more and the submit buttons need
        // noteDetails.getId().
        notePresenter.loadComments(noteDetailsBean.getId(), page, pageSize);
    }

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.focus_bt)
    TextView focusBt;
    @BindView(R.id.content_tv)
    ExpandableTextView contentTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.comment_num_tv2)
    TextView commentNumTv2;
    @BindView(R.id.like_num_tv)
    TextView likeNumTv;
    @BindView(R.id.collect_num_tv)
    TextView collectNumTv;
    @BindView(R.id.like_bt)
    com.garvetia.bqr.widget.SelectorImageView likeBt;
    @BindView(R.id.collect_bt)
    com.garvetia.bqr.widget.SelectorImageView collectBt;
    @BindView(R.id.like_ll)
    LinearLayout likeLl;
    @BindView(R.id.jzvd_vd)
    MyJzvd jzvdVd;
    @BindView(R.id.tx_iv)
    ImageView txIv;
    @BindView(R.id.v_iv)
    ImageView vIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.zg_view)
    View zgView;
    @BindView(R.id.share_bt)
    ImageView shareBt;

    /**
     * The views below this one come from the popups' content views in initCommentPopups, not from
     * ButterKnife, so they are null until that method runs.
     */
    NoteDetailPresenter notePresenter;
    com.garvetia.bqr.popup.CommentPopup commentPopup;
    com.garvetia.bqr.popup.LpCommentPopup lpCommentPopup;
    com.garvetia.bqr.popup.NotePopup sharePopup;
    RecyclerView commentRv;
    EditText commentEt;
    TextView submitBt;
    TextView commentNumTv;
    SmartRefreshLayout refreshLayout;
    FastItemAdapter<ResponseItem> commentAdapter;
    /**
     * The sub list a reply was sent to; the keyboard closing clears AppConfig.subsAdapter before
     * the answer may arrive.
     */
    FastItemAdapter replyAdapter;
    NoteDetailsBean noteDetails;
    /**
     * Measured after layout in initViewAndData; it stays 0 until then.
     */
    int nsvHeight = 0;
    /**
     * Page number for the main list; it starts at 1, rises by one on each load-more and is never
     * reset.
     */
    int page = 1;
    /**
     * Matches the "fewer than 20 means last page" checks in CommentSuccess and the popup show
     * listener.
     */
    int pageSize = 20;
    /**
     * Matches the five-item check in CommentSubSuccess.
     */
    int subPageSize = 5;
    List<ResponseItem> comments;
    EditText lpCommentEt;
    TextView lpSubmitBt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notevideo;
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    @Subscribe
    public void Like(ResponsePraiseEvent event){
        // The event carries the id of the comment to like.
        notePresenter.praiseComment(event.getResponseId());
    }

    @Subscribe
    public void Response(ReplyEvent replyEvent){
        // Requests one page of replies for the comment in the event; the result lands in
        // CommentSubSuccess. noteDetails must already be loaded.
        notePresenter.loadSubComments(noteDetails.getId(),replyEvent.getPage(),subPageSize,replyEvent.getResponseId());
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The presenter is created and passed to initPresenters before any load call uses it.
        notePresenter = new NoteDetailPresenter();
        initPresenters(notePresenter);
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
        if (getIntent().getExtras() != null) {
            String id = getIntent().getExtras().getString("id", "");
            // A non-empty path starts playback at once, without waiting for the details request.
            if (!getIntent().getExtras().getString("path", "").equals("")) {
                JZDataSource dataSource = new JZDataSource(getIntent().getExtras().getString("path", ""));
                dataSource.looping = true;
                jzvdVd.setUp(dataSource, Jzvd.SCREEN_NORMAL, VideoMediaPlayer.class);
                jzvdVd.startVideo();
            }
            notePresenter.loadNoteDetails(id);
        }
        // post defers the read until after layout, so getHeight returns the measured height rather
        // than 0.
        nsv.post(new Runnable() {
            @Override
            public void run() {
                nsvHeight = nsv.getHeight();
            }
        });
        // The popups are built after the presenter exists; commentEt, refreshLayout and the other
        // popup views are usable only after this call.
        initCommentPopups();
    }

    private void initCommentPopups() {
        commentPopup = new CommentPopup(this);
        // The list popup does not adjust for the keyboard. The typing popup below does, and it
        // opens the keyboard on lpCommentEt when shown.
        commentPopup.setAdjustInputMethod(false);
        commentPopup.setAlignBackground(true);
        View contentView = commentPopup.getContentView();
        commentRv = contentView.findViewById(R.id.comment_rv);
        commentEt = contentView.findViewById(R.id.comment_et);
        submitBt = contentView.findViewById(R.id.submit_bt);
        commentNumTv = contentView.findViewById(R.id.comment_num_tv);
        refreshLayout = contentView.findViewById(R.id.srl);

        // Tapping the list popup's field opens the typing popup instead. lpCommentPopup is
        // assigned below, before any tap can happen.
        commentEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpCommentPopup.showPopupWindow();
            }
        });

        lpCommentPopup = new LpCommentPopup(this);
        lpCommentPopup.setAdjustInputMethod(true);
        lpCommentPopup.setAlignBackground(true);
        View contentView2 = lpCommentPopup.getContentView();
        lpCommentEt = contentView2.findViewById(R.id.comment_et);
        lpSubmitBt = contentView2.findViewById(R.id.submit_bt);
        lpCommentPopup.setAutoShowInputMethod(lpCommentEt, true);
        AppConfig.commentPopup = lpCommentPopup;
        lpSubmitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so text made only of spaces is rejected with a toast.
                if ("".equals(lpCommentEt.getText().toString().trim())) {
                    ZtLib.showToast("请输入评论");
                    return;
                }
                // An empty AppConfig.replyResponseId sends a top-level comment (type "0"). Otherwise the text is
                // a reply (type "1") to that comment id.
                if ("".equals(AppConfig.replyResponseId)){
                    notePresenter.addComment(noteDetails.getId(),"0",lpCommentEt.getText().toString().trim(),"");
                }else {
                    // The target adapter is captured before the request, so AddResponseSuccess can
                    // still insert there after a keyboard close nulls AppConfig.subsAdapter.
                    replyAdapter = AppConfig.subsAdapter;
                    notePresenter.addComment(noteDetails.getId(),"1",lpCommentEt.getText().toString().trim(),AppConfig.replyResponseId);
                }
            }
        });

        // Pull-to-refresh is off; the layout is used only for load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request, so the first load-more asks for page 2.
                page++;
                notePresenter.loadComments(noteDetails.getId(), page, pageSize);
            }
        });
        AppConfig.inputEdit = commentEt;
        AppConfig.inputEdit2 = lpCommentEt;
        commentAdapter = new FastItemAdapter<>();
        // Tapping a comment makes it the reply target: its id and sub adapter go into AppConfig,
        // both hints name its author, and the typing popup opens. Returning true consumes the
        // click.
        commentAdapter.withOnPreClickListener(new OnClickListener<ResponseItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<ResponseItem> adapter, ResponseItem item, int position) {
                AppConfig.replyResponseId = item.getId();
                AppConfig.subsAdapter = item.getSubItemAdapter();
                commentEt.setHint("回复" + item.getUser().getName() + ":");
                lpCommentEt.setHint("回复" + item.getUser().getName() + ":");
                lpCommentPopup.showPopupWindow();
                return true;
            }
        });
        commentRv.setAdapter(commentAdapter);
        // Keeps up to 200 item views cached off-screen instead of rebinding them on scroll.
        commentRv.setItemViewCacheSize(200);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        // Same comment-or-reply choice as the typing popup's button, but it reads commentEt.
        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(commentEt.getText().toString().trim())) {
                    ZtLib.showToast("请输入评论");
                    return;
                }
                if ("".equals(AppConfig.replyResponseId)){
                    notePresenter.addComment(noteDetails.getId(),"0",commentEt.getText().toString().trim(),"");
                }else {
                    replyAdapter = AppConfig.subsAdapter;
                    notePresenter.addComment(noteDetails.getId(),"1",commentEt.getText().toString().trim(),AppConfig.replyResponseId);
                }
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the keyboard is showing.
                if (height > 0) {
                    commentEt.requestFocus();
                    return;
                } else {
                    // keyboard closed: keep the typed text and reset the reply target
                    if (!lpCommentEt.getText().toString().trim().equals("")){
                        commentEt.setText(lpCommentEt.getText().toString().trim());
                    }
                    // Because the reply target is reset on every keyboard close, the next send
                    // after closing becomes a top-level comment unless a comment is tapped again.
                    AppConfig.replyResponseId = "";
                    commentEt.setHint("说点什么...");
                    lpCommentEt.setHint("说点什么...");
                    AppConfig.subsAdapter = null;
                }
            }
        });
        commentPopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                // Same last-page rule as CommentSuccess, applied again when the popup opens.
                // Posted so it runs after the popup's layout. Skipped until a comment page has
                // arrived.
                if (comments != null && comments.size() < 20) {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, and drops the static AppConfig references to this activity's
        // adapter and input field.
        Jzvd.releaseAllVideos();
        AppConfig.subsAdapter = null;
        AppConfig.inputEdit = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes playback with the activity's lifecycle.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * ButterKnife routes taps on these views to this method.
     */
    @OnClick({R.id.back_bt, R.id.like_bt, R.id.collect_bt, R.id.comment_bt, R.id.comment_et,R.id.share_bt, R.id.focus_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.like_bt:
                if (stillLoading(noteDetails == null)) return;
                if (UiUtils.isDoubleClick(!likeBt.isChecked())) {
                    return;
                }
                // The toggle and counter change at once, before the server request; for example
                // "8" becomes "9" on like and goes back to "8" on unlike. The counter must hold
                // digits only, or parseInt throws.
                likeBt.applyChecked(!likeBt.isChecked());
                if (likeBt.isChecked()) {
                    likeNumTv.setText(""+(Integer.parseInt(likeNumTv.getText().toString().trim()) + 1));
                } else {
                    likeNumTv.setText(""+(Integer.parseInt(likeNumTv.getText().toString().trim()) - 1));
                }
                notePresenter.praiseNote(noteDetails.getId());
                break;
            case R.id.collect_bt:
                if (stillLoading(noteDetails == null)) return;
                if (UiUtils.isDoubleClick(!collectBt.isChecked())) {
                    return;
                }
                collectBt.applyChecked(!collectBt.isChecked());
                if (collectBt.isChecked()) {
                    collectNumTv.setText(""+(Integer.parseInt(collectNumTv.getText().toString().trim()) + 1));
                } else {
                    collectNumTv.setText(""+(Integer.parseInt(collectNumTv.getText().toString().trim()) - 1));
                }
                notePresenter.collectNote(noteDetails.getId());
                break;
            case R.id.comment_bt:
                // The comment list opens only after the details have loaded; before that a loading
                // toast is shown.
                if (noteDetails != null) {
                    commentPopup.showPopupWindow();
                    commentEt.requestFocus();
                } else {
                    ToastUtils.showShort("评论加载中...");
                }
                break;
            case R.id.share_bt:
                if (stillLoading(noteDetails == null)) return;
                sharePopup.showPopupWindow();
                break;
            case R.id.comment_et:
                if (noteDetails != null) {
                    commentPopup.showPopupWindow();
                    commentEt.requestFocus();
                    // Opens both popups, so the typing popup sits above the list and gets the
                    // keyboard.
                    lpCommentPopup.showPopupWindow();
                } else {
                    ToastUtils.showShort("评论加载中...");
                }
                break;
            case R.id.focus_bt:
                if (stillLoading(noteDetails == null)) return;
                // The server reply text sets the button state in AttentionSuccess.
                notePresenter.attention(noteDetails.getUser().getId());
                break;
        }
    }
}
