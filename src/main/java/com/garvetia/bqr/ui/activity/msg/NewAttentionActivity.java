/*
 * Shows followers in a refreshable, paged list and lets each row toggle following.
 * loadNewAttentionList feeds AttentionSuccess, with page shared by the refresh and load-more
 * listeners. An AttentionEvent is stored in toggleEvent and its user id sent to addNewAttention.
 * NewAttentionSuccess then flips that row's attention value and redraws it, using the position
 * held by the stored event.
 */
package com.garvetia.bqr.ui.activity.msg;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.NewAttentionItem;
import com.garvetia.bqr.contract.NewAttentionContract;
import com.garvetia.bqr.event.AttentionEvent;
import com.garvetia.bqr.presenter.NewAttentionPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Lists new followers in pages of 40 and toggles follow state on AttentionEvent events.
 */
public class NewAttentionActivity extends BaseActivity implements NewAttentionContract.NewAttentionView {


    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.attention_rv)
    RecyclerView attentionRv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    NewAttentionPresenter attentionPresenter;
    FastItemAdapter<NewAttentionItem> adapter;
    /**
     * One-based page: refresh resets it to 1 and load-more adds 1 before each request.
     */
    int page = 1;
    int pageSize = 40;


    @Override
    public void AttentionSuccess(List<NewAttentionItem> attentionItems) {
        // Keeps only the latest batch; NewAttentionSuccess indexes the adapter by
        // toggleEvent.getPosition().
        this.attentionItems=attentionItems;
        if (attentionItems.size() >= 1) {
            // A refresh or the first load replaces the adapter contents, and a load-more appends
            // the batch.
            if (srl.isRefreshing()) {
                srl.finishRefresh();
                adapter.set(attentionItems);
            } else if (srl.isLoading()) {
                srl.finishLoadMore();
                adapter.add(attentionItems);
            } else {
                adapter.set(attentionItems);
            }
            // A batch of 39 calls srl.finishLoadMoreWithNoMoreData(), while one of pageSize (40) does not.
            if (attentionItems.size() < pageSize) {
                srl.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (srl.isRefreshing()) {
                srl.finishRefresh();
            } else if (srl.isLoading()) {
                srl.finishLoadMoreWithNoMoreData();
            }
            // An empty first page, from the first load or a refresh, disables load-more; an empty
            // later page already did so in the isLoading branch.
            if (page == 1) {
                srl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void NewAttentionSuccess(String msg) {
        // The returned message is shown whichever way the toggle went.
        ToastUtils.showShort(msg);
        // Flips the stored state: attention "0" sets "1", and anything else sets "0".
        // toggleEvent must already be set by onAttentionEvent.
        if(toggleEvent.getAttention().equals("0")){
            adapter.getAdapterItem(toggleEvent.getPosition()).setAttention("1");
        }else{
         adapter.getAdapterItem(toggleEvent.getPosition()).setAttention("0");
        }
        // Only the changed row is redrawn, at the same position whose item was updated.
        adapter.notifyAdapterItemChanged(toggleEvent.getPosition());
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    AttentionEvent toggleEvent;
    List<NewAttentionItem> attentionItems;
    @Subscribe
    public void onAttentionEvent(AttentionEvent item) {
        toggleEvent=item;
        // Only the user id is sent; the current attention value stays in the stored event for
        // NewAttentionSuccess to invert.
        attentionPresenter.addNewAttention(item.getUserId());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_newattention;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);

        attentionPresenter = new NewAttentionPresenter();
        initPresenters(attentionPresenter);
        attentionPresenter.loadNewAttentionList(page, pageSize);
        adapter = new FastItemAdapter<>();
        attentionRv.setAdapter(adapter);
        attentionRv.setLayoutManager(new LinearLayoutManager(this));


        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes AttentionSuccess replace the list, and an empty result also
                // ends load-more.
                page = 1;
                attentionPresenter.loadNewAttentionList(page, pageSize);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                attentionPresenter.loadNewAttentionList(page, pageSize);
            }
        });
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }
}
