/*
 * Shows a paged list of comments for one source id and lets the user post a top-level comment or a
 * reply through a popup. initView creates the presenter, requests page 1, builds the popup and
 * wires the submit button, the row clicks and the external comment button. The presenter's
 * callbacks CommentSuccess, CommentSubSuccess and ReplyItemSuccess then update the adapters. Reply
 * context lives both in local fields and in static AppConfig fields; a null
 * AppConfig.commentAdapter means the next post is a top-level comment. setSourceId and
 * setCommentButton must be called before initView.
 */
package com.garvetia.bqr.ui.fragment.houses;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.CommentItem;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.contract.CommentContract;
import com.garvetia.bqr.event.CommentPraiseEvent;
import com.garvetia.bqr.event.CommentRepliesEvent;
import com.garvetia.bqr.presenter.CommentPresenter;
import com.garvetia.bqr.popup.LpCommentPopup;
import com.garvetia.bqr.util.RxTransformers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class CommentFragment extends LazyBaseFragment implements CommentContract.CommentView {
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    CommentPresenter presenter;
    FastItemAdapter<CommentItem> adapter;
    LpCommentPopup commentPopup;
    EditText commentEditText;
    TextView commentButton;
    TextView submitButton;
    String sourceId;
    Disposable disposable;
    CommentItem selectedComment;
    List<CommentItem> comments;
    int page = 1;
    int pageSize = 20;
    private String currentSourceId = "";
    private String replyUserId = "0";
    private String replyCommentId = "";

    /**
     * Forwards the praised comment's id to the presenter.
     */
    @Subscribe
    public void onCommentEvent(CommentPraiseEvent event) {
        presenter.praiseComment(event.getCommentId());
    }

    /**
     * Must be set before initView runs, because initView calls setOnClickListener on this button
     * without checking for null.
     */
    public void setCommentButton(TextView commentButton) {
        this.commentButton = commentButton;
    }

    /**
     * Appends a page of loaded replies to the sub-adapter of the comment last tapped. The
     * threshold 5 matches the page size that onReplyEvent requests. For example, 5 replies
     * returned hides container and shows statusView; 3 returned hides both.
     */
    @Override
    public void CommentSubSuccess(List<CommentItem.SubsBean> subs) {
        AppConfig.commentAdapter.add(subs);
        if (subs.size() >= 5) {
            AppConfig.container.setVisibility(View.GONE);
            AppConfig.statusView.setVisibility(View.VISIBLE);
        } else {
            AppConfig.statusView.setVisibility(View.GONE);
            AppConfig.container.setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before initView, since initView loads page 1 for this id.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }


    /**
     * During a load-more the page is appended; otherwise it replaces the list. comments keeps only
     * the most recent page's list, not the whole set shown.
     */
    @Override
    public void CommentSuccess(List<CommentItem> list) {
        comments = list;
        if (srl.isLoading()) {
            srl.finishLoadMore();
            adapter.add(list);
        } else {
            adapter.set(list);
        }
        // An empty page turns load-more off entirely.
        if (list.size() == 0) {
            srl.setEnableLoadMore(false);
        }
        // The literal 20 mirrors pageSize, so the two must change together. For example, a page of
        // 13 items marks the footer as having no more data.
        if (list.size() < 20) {
            srl.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new CommentPresenter();
        initPresenters(presenter);
        // The first page is requested here, not in lazyLoad, which is empty.
        presenter.loadComments(sourceId, page, pageSize);
        commentPopup = new LpCommentPopup(getContext());
        commentPopup.setAlignBackground(true);
        commentPopup.setAdjustInputMethod(true);
        View commentView = commentPopup.getContentView();
        commentEditText = commentView.findViewById(R.id.comment_et);
        commentPopup.setAutoShowInputMethod(commentEditText, true);
        submitButton = commentView.findViewById(R.id.submit_bt);
        commentPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Check once a second for up to ten seconds and hide the keyboard if it is still shown
                disposable = Observable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS).compose(RxTransformers.applyIoMainSchedulers())
                        .subscribe(v -> {
                            // The fragment may be detached during the ten seconds, so getActivity
                            // is checked. Disposing stops the remaining ticks once the keyboard
                            // has been hidden.
                            if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
                                KeyboardUtils.hideSoftInput(commentRv);
                                disposable.dispose();
                            }
                        });
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that is empty once trimmed is rejected, since the trimmed text is what
                // is sent.
                if (commentEditText.getText().toString().trim().equals("")) {
                    ZtLib.showToast("请输入评论");
                    return;
                }
                // Without a shared sub-adapter, the local fields decide the target. A replyUserId
                // of "0" posts a top-level comment with parent "0"; anything else replies to
                // replyCommentId.
                if (AppConfig.commentAdapter == null) {
                    if (replyUserId.equals("0")) {
                        presenter.addComment(
                                sourceId, "0",
                                commentEditText.getText().toString().trim(),
                                replyUserId
                        );
                    } else {
                        presenter.addComment(
                                sourceId,
                                replyCommentId,
                                commentEditText.getText().toString().trim(),
                                replyUserId
                        );
                    }
                } else {
                    // A shared sub-adapter means a reply. The AppConfig values were set by the row
                    // click below, or by other code that writes the same statics.
                    presenter.addComment(
                            AppConfig.replyHouseId,
                            AppConfig.replyCommentId,
                            commentEditText.getText().toString().trim(),
                            AppConfig.replyUserId
                    );
                }

            }
        });
        // Published so that other code can open and fill this popup. onDestroy clears these only
        // while they still point at this fragment's objects.
        AppConfig.commentPopup = commentPopup;
        AppConfig.remarkEdit = commentEditText;
        adapter = new FastItemAdapter<>();
        commentRv.setAdapter(adapter);
        commentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Records the tapped comment as the reply context, both locally and in AppConfig, then
        // opens the popup. Returning false leaves the click unconsumed, so normal click handling
        // still runs.
        adapter.withOnPreClickListener(new OnClickListener<CommentItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<CommentItem> adapter, CommentItem item, int position) {
                selectedComment = item;
                AppConfig.commentAdapter = item.getSubItemAdapter();
                // Appending "" turns the id into the String that the AppConfig field holds.
                AppConfig.replyCommentId = item.getId() + "";
                AppConfig.replyUserId = item.getStartUser();
                AppConfig.replyHouseId = currentSourceId = sourceId;
                replyUserId = item.getStartUser();
                replyCommentId = item.getId();
                commentEditText.setHint("回复" + item.getStartUserName() + ":");
                commentPopup.showPopupWindow();
                return false;
            }
        });
        // Clearing the shared adapter and setting replyUserId to "0" make both submit and
        // ReplyItemSuccess take their top-level branch.
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSourceId = sourceId;
                replyUserId = "0";

                commentEditText.setHint("说点什么...");
                KeyboardUtils.showSoftInput();
                AppConfig.commentAdapter = null;
                commentPopup.showPopupWindow();
            }
        });
        // Only load-more is enabled; pull-to-refresh is turned off.
        srl.setEnableRefresh(false);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is increased before the request. For example, from page 1 the next request
                // asks for page 2.
                int finalPageNum = ++page;
                presenter.loadComments(sourceId, finalPageNum, pageSize);
            }
        });
    }

    /**
     * Requests 5 replies for the given comment page; the comment id is passed twice, once as the
     * target and once as a separate argument the presenter takes.
     */
    @Subscribe
    public void onReplyEvent(CommentRepliesEvent event) {
        presenter.loadSubComments(event.getCommentId(), event.getPage(), 5, event.getCommentId());
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected boolean useEvent() {
        return true;
    }

    /**
     * Clears the input, then inserts the new item at the top. With no shared sub-adapter, the
     * reply is wrapped in a new CommentItem with an empty reply list and added to comments and to
     * the adapter; otherwise it goes into the selected comment's list and its sub-adapter.
     * Afterwards the keyboard is hidden and the popup dismissed.
     */
    @Override
    public void ReplyItemSuccess(CommentItem.SubsBean subsBean) {
        commentEditText.setText("");
        if (AppConfig.commentAdapter == null) {
            CommentItem item = new CommentItem();
            item.setId(subsBean.getId() + "");
            item.setContent(subsBean.getContent());
            item.setCreateDate(subsBean.getCreateDate());
            item.setStartUser(subsBean.getStartUser());
            item.setStartUserName(subsBean.getStartUserName());
            item.setStartUserHeadImg(subsBean.getStartUserHeadImg());
            item.setTargetUser(subsBean.getTargetUser());
            item.setListComment(new ArrayList<CommentItem.SubsBean>());
            item.setTargetUserName(subsBean.getTargetUserName());
            comments.add(0, item);
            adapter.add(0, item);
            commentRv.scrollToPosition(0);
        } else {
            selectedComment.getListComment().add(0, subsBean);
            AppConfig.commentAdapter.add(0, subsBean);
        }
        KeyboardUtils.hideSoftInput(commentEditText);
        commentPopup.dismiss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the keyboard polling started when the popup was dismissed, in case it is still
        // running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // Resets the shared reply state, so a later screen does not post into this fragment's
        // sub-adapter.
        AppConfig.commentAdapter = null;
        // The shared popup and field are released only while they are still this fragment's.
        if (AppConfig.commentPopup == commentPopup) {
            AppConfig.commentPopup = null;
        }
        if (AppConfig.remarkEdit == commentEditText) {
            AppConfig.remarkEdit = null;
        }
    }
}
