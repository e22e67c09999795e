/*
 * Shows a single image-and-text note, loaded by the intent's "id" extra on every resume. It fills
 * the image banner, author row, counters and like/collect/report state, then pages in top-level
 * comments. Clicks and EventBus events go to NoteDetailPresenter, whose results come back through
 * the NoteDetailsView callbacks implemented here. The comment bar doubles as a reply box: tapping
 * a comment stores its id and sub-reply adapter in static AppConfig fields, submit reads them to
 * choose between a comment and a reply, and the keyboard listener clears them when the keyboard
 * closes. Like and collect counts change on screen before their requests are sent.
 */
package com.garvetia.bqr.ui.activity.home;

import android.content.ClipboardManager;
import android.content.Context;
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.adapter.NoteTextAdapter;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.AdvertBean;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.ResponseItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.ReplyEvent;
import com.garvetia.bqr.event.ResponsePraiseEvent;
import com.garvetia.bqr.contract.NoteDetailsContract;
import com.garvetia.bqr.presenter.NoteDetailPresenter;
import com.garvetia.bqr.util.UiUtils;
import com.garvetia.bqr.http.GlideUtils;
import com.garvetia.bqr.popup.NotePopup;
import com.garvetia.bqr.popup.ReportPopup;
import com.garvetia.bqr.widget.SelectorImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

//图文详情
public class NoteTextActivity extends BaseActivity implements NoteDetailsContract.NoteDetailsView {
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.yc_bt)
    LinearLayout ycBt;
    @BindView(R.id.pl_bt)
    LinearLayout plBt;
    @BindView(R.id.home_bga)
    Banner homeBga;
    @BindView(R.id.indicator_ll)
    LinearLayout indicatorLl;
    @BindView(R.id.tx_iv)
    ImageView txIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.focus_bt)
    TextView focusBt;
    @BindView(R.id.v_iv)
    ImageView vIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.comment_num_tv2)
    TextView commentNumTv2;
    @BindView(R.id.like_num_tv)
    TextView likeNumTv;
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.collect_bt)
    SelectorImageView collectBt;
    @BindView(R.id.collect_num_tv)
    TextView collectNumTv;
    @BindView(R.id.like_bt)
    SelectorImageView likeBt;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.report_bt)
    LinearLayout reportBt;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.submit_bt)
    TextView submitBt;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.share_bt)
    ImageView shareBt;
    @BindView(R.id.like_ll)
    LinearLayout likeLl;
    @BindView(R.id.reply_ll)
    LinearLayout replyLl;
    @BindView(R.id.report_iv)
    ImageView reportIv;
    ClipboardManager clipboard = null;
    /**
     * Image entries for the banner; emptied and refilled from the note's comma-separated file
     * paths on each load.
     */
    List<AdvertBean> banners = new ArrayList<>();
    NotePopup sharePopup;
    ReportPopup reportPopup = null;
    NoteDetailPresenter presenter;
    /**
     * The most recently loaded note; null until the first NoteDetailsSuccess, which is why most
     * click actions check it first.
     */
    NoteDetailsBean noteDetails;
    /**
     * Current top-level comment page, 1-based; reset to 1 by each note load and advanced by
     * load-more.
     */
    int page = 1;
    /**
     * Top-level comments per page; CommentSuccess compares against the literal 20, so both must
     * stay equal.
     */
    int pageSize = 20;
    /**
     * Sub-replies requested per page when a ReplyEvent asks for more; CommentSubSuccess treats
     * five or more results as a full page.
     */
    int subsPageSize = 5;
    long timestamp;
    /**
     * 评论
     */
    FastItemAdapter<ResponseItem> commentAdapter;
    /**
     * The sub list a reply was sent to; the keyboard closing clears AppConfig.subsAdapter before
     * the answer may arrive.
     */
    FastItemAdapter replyAdapter;

    @OnClick({R.id.back_bt, R.id.focus_bt, R.id.share_bt, R.id.like_bt, R.id.submit_bt, R.id.report_bt, R.id.collect_bt, R.id.pl_bt, R.id.yc_bt})
    public void onViewClicked(View view) {
        // Each action that needs the note returns early through stillLoading while noteDetails (or
        // the user or popup it needs) is null.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.focus_bt:
                if (stillLoading(noteDetails == null || noteDetails.getUser() == null)) return;
                presenter.attention(noteDetails.getUser().getId());
                break;
            case R.id.share_bt:
                if (stillLoading(noteDetails == null || sharePopup == null)) return;
                sharePopup.showPopupWindow();
                break;
            case R.id.like_bt:
                if (stillLoading(noteDetails == null)) return;
                // isDoubleClick receives the state the button is about to take.
                if (UiUtils.isDoubleClick(!likeBt.isChecked())) return;
                // Like is applied on screen first: the button flips and the count string moves by
                // one, so "12" becomes "13" when liking and "11" when unliking. The same
                // praiseNote call is sent either way.
                likeBt.applyChecked(!likeBt.isChecked());
                if (likeBt.isChecked()) {
                    noteDetails.setPraiseCount(Integer.parseInt(noteDetails.getPraiseCount()) + 1 + "");
                } else {
                    noteDetails.setPraiseCount(Integer.parseInt(noteDetails.getPraiseCount()) - 1 + "");
                }
                likeNumTv.setText(UiUtils.formatCount(noteDetails.getPraiseCount()));
                presenter.praiseNote(noteDetails.getId());
                break;
            case R.id.submit_bt:
                if (stillLoading(noteDetails == null)) return;
                // Whitespace-only input is rejected, because the text is trimmed before the empty
                // check and before sending.
                if ("".equals(commentEt.getText().toString().trim())) {
                    ZtLib.showToast("请输入评论");
                    return;
                }
                // An empty AppConfig.replyResponseId sends type "0" with no parent. Otherwise type "1" is sent
                // with the tapped comment's id.
                if ("".equals(AppConfig.replyResponseId)) {
                    presenter.addComment(noteDetails.getId(), "0", commentEt.getText().toString().trim(), "");
                } else {
                    // Captured here because AppConfig.subsAdapter is nulled when the keyboard
                    // closes, which can happen before AddResponseSuccess runs.
                    replyAdapter = AppConfig.subsAdapter;
                    presenter.addComment(noteDetails.getId(), "1", commentEt.getText().toString().trim(), AppConfig.replyResponseId);
                }
                break;
            case R.id.report_bt:
                if (stillLoading(noteDetails == null)) return;
                // An already reported note does not open the report popup again.
                if (noteDetails.getIsReport() == 1) {
                    ToastUtils.showShort("");
                    return;
                }
                // reportPopup is created in NoteDetailsSuccess, so it exists whenever noteDetails
                // is non-null.
                reportPopup.showPopupWindow();
                break;
            case R.id.collect_bt:
                if (stillLoading(noteDetails == null)) return;
                // Same local-first toggle as like: the collect count string moves by one and then
                // collectNote is sent.
                if (UiUtils.isDoubleClick(!collectBt.isChecked())) return;
                collectBt.applyChecked(!collectBt.isChecked());
                if (collectBt.isChecked()) {
                    noteDetails.setCollectCount(Integer.parseInt(noteDetails.getCollectCount()) + 1 + "");
                } else {
                    noteDetails.setCollectCount(Integer.parseInt(noteDetails.getCollectCount()) - 1 + "");
                }
                collectNumTv.setText(UiUtils.formatCount(noteDetails.getCollectCount()));
                presenter.collectNote(noteDetails.getId());
                break;
            case R.id.pl_bt:
                // Opening the keyboard fires the listener registered in initViewAndData, which
                // switches the bar to submit mode.
                KeyboardUtils.showSoftInput();
                break;
            case R.id.yc_bt:
                KeyboardUtils.hideSoftInput(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    /**
     * Likes the comment whose id the event carries.
     *
     * @param event
     */
    @Subscribe
    public void Like(ResponsePraiseEvent event) {
        // Only the request is made here; any on-screen count change for the comment is handled
        // elsewhere.
        presenter.praiseComment(event.getResponseId());
    }

    /**
     * 加载数据
     *
     * @param event
     */
    @Subscribe
    public void Response(ReplyEvent event) {
        // Asks for one page of subsPageSize replies under the comment id carried by the event; the
        // result arrives in CommentSubSuccess.
        presenter.loadSubComments(noteDetails.getId(), event.getPage(), subsPageSize, event.getResponseId());
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // White status bar with dark icons so they stay visible on the white background.
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);

        // Assigns the presenter and hands it to initPresenters in one expression; every later
        // presenter call uses this field.
        initPresenters(presenter = new NoteDetailPresenter());
        this.getIntent().getExtras().getString("id", "");
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        commentAdapter = new FastItemAdapter<>();
        // Returning true from this pre-click listener marks the click as handled.
        commentAdapter.withOnPreClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<ResponseItem>() {
            @Override
            public boolean onClick(@Nullable View v, com.mikepenz.fastadapter.IAdapter<ResponseItem> adapter, ResponseItem item, int position) {
                // Tapping a comment stores its id in AppConfig.replyResponseId and its sub adapter in
                // AppConfig.subsAdapter. This switches the next submit to reply mode.
                AppConfig.replyResponseId = item.getId();
                AppConfig.subsAdapter = item.getSubItemAdapter();
                commentEt.setHint("回复" + item.getUser().getName() + ":");
                KeyboardUtils.showSoftInput();
                return true;
            }
        });

        // Vertical scrolling of the list is switched off so the surrounding page does the
        // scrolling and the comments scroll with the note.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        commentRv.setAdapter(commentAdapter);
        commentRv.setLayoutManager(linearLayoutManager);

        // Only load-more is used; reloading the note happens in onResume instead of
        // pull-to-refresh.
        srl.setEnableRefresh(false);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // page is advanced before the request is sent; a reload of the note starts again
                // at page 1.
                page++;
                presenter.loadComments(noteDetails.getId(), page, pageSize);
            }
        });

        // Height above zero means the keyboard is open: the field gets focus, the like row hides
        // and the send button shows. On close, reply target, hint and sub adapter are reset so the
        // next submit is a top-level comment.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                //height 表示键盘高度
                if (height > 0) {
                    commentEt.requestFocus();
                    likeLl.setVisibility(View.GONE);
                    submitBt.setVisibility(View.VISIBLE);
                } else {
                    AppConfig.replyResponseId = "";
                    commentEt.setHint("说点什么...");
                    AppConfig.subsAdapter = null;
                    likeLl.setVisibility(View.VISIBLE);
                    submitBt.setVisibility(View.GONE);
                }
            }
        });
        // Shares the comment field through AppConfig so code outside this screen can reach it;
        // cleared in onDestroy.
        AppConfig.inputEdit = commentEt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard listener and static AppConfig references are dropped so they no longer
        // point at this screen's views after it is gone.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        AppConfig.subsAdapter = null;
        AppConfig.inputEdit = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the note and, through
        // NoteDetailsSuccess, restarts comments at page 1.
        presenter.loadNoteDetails(getIntent().getExtras().getString("id", ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notetext;
    }

    @Override
    public void NoteDetailsSuccess(final NoteDetailsBean noteDetails) {
        this.noteDetails = noteDetails;
        // The popups are rebuilt on every load, so they always use the latest note data; the share
        // card needs the author, so a note with no user has none.
        sharePopup = null;
        // A new report popup per load keeps it bound to the current note id.
        reportPopup = new ReportPopup(NoteTextActivity.this, noteDetails.getId());

        RequestOptions requestOptions = new RequestOptions().circleCrop();
        // Avatar, name, badge and follow button are only filled when the note has a user;
        // otherwise they keep what they showed before.
        if (noteDetails.getUser() != null) {
            sharePopup = new NotePopup(NoteTextActivity.this, noteDetails.getLogo(), "1", noteDetails.getId(), noteDetails.getContent(), noteDetails.getUser().getHeadImg(), noteDetails.getUser().getName(), noteDetails.getUser().getIsV());
            GlideUtils.with(this).load(noteDetails.getUser().getHeadImg()).placeholder(R.mipmap.morentoux).apply(requestOptions).into(txIv);
            userNameTv.setText(noteDetails.getUser().getName());
            // An isV value of "0" hides the badge; any other value shows it.
            if (noteDetails.getUser().getIsV().equals("0")) {
                vIv.setVisibility(View.GONE);
            } else {
                vIv.setVisibility(View.VISIBLE);
            }
            // Focus 0 shows the red "follow" style; any other value shows the grey "following"
            // style, matching AttentionSuccess.
            if (noteDetails.getUser().getFocus() == 0) {
                focusBt.setText("关注");
                focusBt.setBackgroundResource(R.drawable.focus_bg);
                focusBt.setTextColor(Color.parseColor("#FF0000"));
            } else {
                focusBt.setText("已关注");
                focusBt.setBackgroundResource(R.drawable.focus_out_bg);
                focusBt.setTextColor(Color.parseColor("#d3d3d3"));
            }
            // The follow button is hidden on the viewer's own notes.
            if (UserManager.getUserId().equals(noteDetails.getUser().getId())) {
                focusBt.setVisibility(View.GONE);
            } else {
                focusBt.setVisibility(View.VISIBLE);
            }
        }
        // Empties the list so entries from a previous load are not shown again.
        banners.removeAll(banners);
        // "a.jpg,b.jpg" becomes two entries with ids "0" and "1"; a path without a comma becomes
        // one entry with id "0".
        if (noteDetails.getFilePath().indexOf(",") != -1) {
            String[] urls = noteDetails.getFilePath().split(",");
            for (int i = 0; i < urls.length; i++) {
                AdvertBean advertBean = new AdvertBean();
                advertBean.setId(i + "");
                advertBean.setImg(urls[i] + "");
                banners.add(advertBean);
            }
        } else {
            AdvertBean advertBean = new AdvertBean();
            advertBean.setId("0");
            advertBean.setImg(noteDetails.getFilePath() + "");
            banners.add(advertBean);
        }

        ViewGroup.LayoutParams layoutParams = homeBga.getLayoutParams();
        // Logos shorter than 300 get a fixed banner height of 350 pixels instead of a scaled one.
        if (noteDetails.getLogoHeight() >= 300) {
            // The width is cast to double first, so a width smaller than ScreenUtils.getScreenWidth() does not truncate
            // to 0 and throw. With a 400x800 logo and ScreenUtils.getScreenWidth() at 1080, scaledHeight = 800 / (400 / 1080.0) ≈
            // 2160. A width of 0 gives an infinite quotient, which the int cast turns into
            // Integer.MAX_VALUE, and the cap below then limits it.
            int scaledHeight = (int) (noteDetails.getLogoHeight() / ((double) noteDetails.getLogoWidth() / ScreenUtils.getScreenWidth()));
            // The height is capped at ScreenUtils.getScreenHeight() minus a sixth of it, using integer division. For
            // ScreenUtils.getScreenHeight() = 1920 the cap is 1920 - 320 = 1600.
            if (scaledHeight >= ScreenUtils.getScreenHeight() - ScreenUtils.getScreenHeight() / 6) {
                layoutParams.height = ScreenUtils.getScreenHeight() - ScreenUtils.getScreenHeight() / 6;
            } else {
                layoutParams.height = scaledHeight;
            }
        } else {
            layoutParams.height = 350;
        }
        homeBga.setLayoutParams(layoutParams);
        // A new adapter is built on every load from the refilled banners list.
        NoteTextAdapter bannerImageAdapter = new NoteTextAdapter(banners, this);
        homeBga.setAdapter(bannerImageAdapter);
        homeBga.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
        // The dot indicator is only attached and shown when there are at least two images.
        if (banners.size() >= 2) {
            indicatorLl.setVisibility(View.VISIBLE);
            homeBga.setIndicator(indicator, false);
        } else {
            indicatorLl.setVisibility(View.GONE);
        }

        titleTv.setText(noteDetails.getTitle());
        contentTv.setText(noteDetails.getContent());
        // An empty update date falls back to the creation date after the same prefix.
        if ("".equals(noteDetails.getUpdateDate())) {
            dateTv.setText("编辑于 " + noteDetails.getCreateDate());
        } else {
            dateTv.setText("编辑于 " + noteDetails.getUpdateDate());
        }
        // Like and collect states come from the server flags, overwriting any local toggle made
        // before this load.
        if (noteDetails.getIsPraise() == 0) {
            likeBt.applyChecked(false);
        } else {
            likeBt.applyChecked(true);
        }
        if (noteDetails.getIsCollect() == 0) {
            collectBt.applyChecked(false);
        } else {
            collectBt.applyChecked(true);
        }
        likeNumTv.setText(UiUtils.formatCount(noteDetails.getPraiseCount()));
        collectNumTv.setText(UiUtils.formatCount(noteDetails.getCollectCount()));
        commentNumTv2.setText(UiUtils.formatCount(noteDetails.getResponseCount()));
        commentNumTv.setText("共" + UiUtils.formatCount(noteDetails.getResponseCount()) + "条评论");
        if (noteDetails.getIsReport() == 0) {
            reportIv.setImageResource(R.mipmap.bxh_out);
        } else {
            reportIv.setImageResource(R.mipmap.bxh_up);
        }
        // Paging restarts: page goes back to 1 and the no-more-data state from the previous load
        // is cleared. Because load-more is not running, CommentSuccess then replaces the list
        // instead of appending.
        page = 1;
        srl.setNoMoreData(false);
        presenter.loadComments(noteDetails.getId(), page, pageSize);
    }

    /**
     * 加载数据
     *
     * @param comments
     */
    @Override
    public void CommentSuccess(List<ResponseItem> comments) {
        // The note author's id is set on the first comment of the page and on the first sub-reply
        // of each comment; nothing is set when the note has no user.
        if (comments.size() > 0 && noteDetails.getUser() != null) {
            comments.get(0).setNoteUserId(noteDetails.getUser().getId());
            for (ResponseItem responseItem : comments) {
                if (responseItem.getSubs().size() > 0) {
                    responseItem.getSubs().get(0).setNoteUserId(noteDetails.getUser().getId());
                }
            }
        }
        // A running load-more means this is a later page and is appended; otherwise the page
        // replaces the whole list.
        if (srl.isLoading()) {
            srl.finishLoadMore();
            commentAdapter.add(comments);
        } else {
            commentAdapter.set(comments);
        }
        // An empty page turns load-more off entirely.
        if (comments.size() == 0) {
            srl.setEnableLoadMore(false);
        }
        // The literal 20 equals pageSize. Any page shorter than that runs srl.finishLoadMoreWithNoMoreData(), so the two
        // values must change together.
        if (comments.size() < 20) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void CommentSubSuccess(List<ResponseItem> comments) {
        // Each full ResponseItem result is copied into a SubsBean row, the type the sub-reply
        // lists hold, tagged with the author id or "" when the note has no user.
        List<ResponseItem.SubsBean> list = new ArrayList<>();
        for (ResponseItem responseItem : comments) {
            ResponseItem.SubsBean subsBean = new ResponseItem.SubsBean();
            subsBean.setId(responseItem.getId());
            subsBean.setUser(responseItem.getUser());
            subsBean.setContent(responseItem.getContent());
            subsBean.setCreateDate(responseItem.getCreateDate());
            subsBean.setTimeStr(responseItem.getTimeStr());
            subsBean.setToUser(responseItem.getToUser());
            subsBean.setPraiseCount(responseItem.getPraiseCount());
            subsBean.setIsPraise(responseItem.getIsPraise());
            subsBean.setNoteUserId(noteDetails.getUser() == null ? "" : noteDetails.getUser().getId());
            list.add(subsBean);
        }
        // Rows go into whatever sub list AppConfig.subsAdapter holds at the time the answer
        // arrives.
        AppConfig.subsAdapter.add(list);
        AppConfig.subsAdapter.notifyAdapterDataSetChanged();
        // Five or more rows, a full page of subsPageSize, hide the container and show statusView;
        // a shorter page hides both.
        if (list.size() >= 5) {
            AppConfig.container.setVisibility(View.GONE);
            AppConfig.statusView.setVisibility(View.VISIBLE);
        } else {
            AppConfig.statusView.setVisibility(View.GONE);
            AppConfig.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void AddResponseSuccess(ResponseItem responseItem) {
        // Type "1" is a reply: it becomes a SubsBean at the top of replyAdapter, the sub list
        // captured at submit. Any other type is added as a top-level comment at the top of the
        // list.
        if ("1".equals(responseItem.getTypes())) {
            ResponseItem.SubsBean subsBean = new ResponseItem.SubsBean();
            subsBean.setId(responseItem.getId());
            subsBean.setUser(responseItem.getUser());
            subsBean.setContent(responseItem.getContent());
            subsBean.setCreateDate(responseItem.getCreateDate());
            subsBean.setTimeStr(responseItem.getTimeStr());
            subsBean.setToUser(responseItem.getToUser());
            subsBean.setNoteUserId(noteDetails.getUser() == null ? "" : noteDetails.getUser().getId());
            replyAdapter.add(0, subsBean);
        } else {
            commentAdapter.add(0, responseItem);
        }
        // Both counters go up by one for replies and top-level comments alike, so "7" becomes "8".
        noteDetails.setResponseCount(Integer.parseInt(noteDetails.getResponseCount()) + 1 + "");
        commentNumTv2.setText(UiUtils.formatCount(noteDetails.getResponseCount()));
        commentNumTv.setText("共" + UiUtils.formatCount(noteDetails.getResponseCount()) + "条评论");
        // Hiding the keyboard makes the listener reset reply mode; the text is cleared afterwards
        // so the next entry starts empty.
        KeyboardUtils.hideSoftInput(submitBt);
        commentEt.setText("");
    }

    @Override
    public void AttentionSuccess(String data) {
        // The server message picks the style: a follow success shows "following", a cancel success
        // shows "follow", and any other message shows "following".
        if ("关注成功".equals(data)) {
            focusBt.setText("已关注");
            focusBt.setBackgroundResource(R.drawable.focus_out_bg);
            focusBt.setTextColor(Color.parseColor("#d3d3d3"));
        } else if ("取消成功".equals(data)) {
            focusBt.setText("关注");
            focusBt.setBackgroundResource(R.drawable.focus_bg);
            focusBt.setTextColor(Color.parseColor("#FF0000"));
        } else {
            focusBt.setText("已关注");
            focusBt.setBackgroundResource(R.drawable.focus_out_bg);
            focusBt.setTextColor(Color.parseColor("#d3d3d3"));
        }
    }

}
