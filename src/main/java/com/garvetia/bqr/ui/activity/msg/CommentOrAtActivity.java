/*
 * Shows a paged list of comment-or-mention items and lets the user reply to one in a popup.
 * loadResponses fills the list through ResponseSuccess, with page and pageSize shared by the
 * refresh and load-more listeners. A ReplyTarget event stores the item and opens the popup, the
 * submit button sends addResponse from that stored target, and AddResponseSuccess clears the text
 * and closes the popup. A KeyValue event forwards its key and value to praiseResponse, and the
 * popup's dismiss listener hides the keyboard.
 */
package com.garvetia.bqr.ui.activity.msg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.BarUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.bean.CommentOrAtItem;
import com.garvetia.bqr.contract.CommentOrAtContract;
import com.garvetia.bqr.event.ReplyTarget;
import com.garvetia.bqr.event.KeyValue;
import com.garvetia.bqr.presenter.ResponsePresenter;
import com.garvetia.bqr.util.RxTransformers;
import com.garvetia.bqr.popup.LpCommentPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class CommentOrAtActivity extends BaseActivity implements CommentOrAtContract.ResponseView {


    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.attention_rv)
    RecyclerView attentionRv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    ResponsePresenter commentPresenter;
    FastItemAdapter<CommentOrAtItem> adapter;
    /**
     * One-based page: refresh resets it to 1 and load-more adds 1 before each request, so two
     * load-mores after the first load request page 3.
     */
    int page = 1;
    int pageSize = 20;
    LpCommentPopup commentPopup;
    EditText commentEt;
    TextView submitBt;
    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentorat;
    }

    @Override
    public void ResponseSuccess(List<CommentOrAtItem> responseItems) {
        if (responseItems.size() >= 1) {
            // The refresh state picks how data lands: a refresh or the first load replaces the
            // list, a load-more appends to it.
            if (srl.isRefreshing()) {
                srl.finishRefresh();
                adapter.set(responseItems);
            } else if (srl.isLoading()) {
                srl.finishLoadMore();
                adapter.add(responseItems);
            } else {
                adapter.set(responseItems);
            }
            // A full batch of pageSize skips srl.finishLoadMoreWithNoMoreData(), while a batch of 13 calls it.
            if(responseItems.size()<pageSize){
                srl.finishLoadMoreWithNoMoreData();
            }

        } else {
            if (srl.isRefreshing()) {
                srl.finishRefresh();
            } else if (srl.isLoading()) {
                srl.finishLoadMoreWithNoMoreData();
            }
            // An empty first page also calls srl.finishLoadMoreWithNoMoreData().
            if(page==1){
                srl.finishLoadMoreWithNoMoreData();
            }
        }
    }
    @Subscribe
    public void At(KeyValue event) {
        commentPresenter.praiseResponse(event.getKey(),event.getValue());

    }

    @Override
    public void AddResponseSuccess() {
        // Clearing the text before dismissing leaves the popup empty for the next reply.
        commentEt.setText("");
        commentPopup.dismiss();
    }

    Disposable keyboardSubscription;
    /**
     * Set by Comment and read by the submit listener, so a submit always uses the target chosen
     * last.
     */
    ReplyTarget replyTarget;
    @Subscribe
    public void Comment(ReplyTarget item){
        replyTarget=item;
        // A user name 'abc' gives the hint '回复abc:'.
        commentEt.setHint("回复" + item.getUserName() + ":");
        commentPopup.showPopupWindow();
        KeyboardUtils.showSoftInput();
    }
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this,Color.WHITE);
        BarUtils.setStatusBarLightMode(this,true);
        commentPresenter=new ResponsePresenter();
        initPresenters(commentPresenter);
        commentPresenter.loadResponses(page,pageSize);
        adapter = new FastItemAdapter<>();
        attentionRv.setLayoutManager(new LinearLayoutManager(this));
        attentionRv.setAdapter(adapter);



        // commentEt and submitBt are found in the popup's content view, not in the activity
        // layout; Comment and the submit listener both rely on these lookups.
        commentPopup=new LpCommentPopup(this);
        commentPopup.setAlignBackground(true);
        View popcontent=commentPopup.getContentView();
        commentEt=popcontent.findViewById(R.id.comment_et);
        submitBt=popcontent.findViewById(R.id.submit_bt);
        // Passing commentEt tells the popup which field should receive the input method when it
        // opens.
        commentPopup.setAutoShowInputMethod(commentEt,true);
        commentPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // intervalRange(0, 1, 0, 1, SECONDS) emits only 0, with no start delay, so the
                // keyboard is hidden once right after each dismissal; each dismissal replaces
                // keyboardSubscription.
                keyboardSubscription = Observable
                        .intervalRange(0, 1, 0, 1, TimeUnit.SECONDS)
                        .compose(RxTransformers.applyIoMainSchedulers())
                        .subscribe(aLong -> {
                            if (0 == aLong) {
                                KeyboardUtils.hideSoftInput(attentionRv);
                            }
                        });
            }
        });




        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text shows a toast and sends nothing.
                if("".equals(commentEt.getText().toString().trim())){
                    ZtLib.showToast("请输入评论");
                    return;
                }
                // The user id is passed twice, in the second and fourth positions.
                commentPresenter.addResponse(replyTarget.getNoteId(),replyTarget.getUserId(),commentEt.getText().toString().trim(),
                        replyTarget.getUserId(),replyTarget.getResponseType(),replyTarget.getCommentId(),replyTarget.getTopCommentId());
            }
        });


        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes ResponseSuccess replace the list, and an empty refresh
                // result also ends load-more.
                page=1;
                commentPresenter.loadResponses(page,pageSize);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page+=1;
                commentPresenter.loadResponses(page,pageSize);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending keyboard hide if the activity is destroyed right after a
        // dismissal.
        if (null != keyboardSubscription && !keyboardSubscription.isDisposed()) {
            keyboardSubscription.dispose();
            keyboardSubscription = null;
        }
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }
}
