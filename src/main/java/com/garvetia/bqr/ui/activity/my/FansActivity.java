/*
 * Pages through FansItem entries using FansPresenter and lets a follow action on a row toggle that
 * row's attention value. For loading, initViewAndData requests page 1, refresh resets page, and
 * load-more advances it. FansSuccess then replaces or appends depending on the refresh layout's
 * state. For following, onAttentionEvent stores the event in pendingEvent and calls attentionUser.
 * AttentionSuccess reads that stored event's attention and position to update the item and redraw
 * it, so the two calls must run in that order.
 */
package com.garvetia.bqr.ui.activity.my;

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
import com.garvetia.bqr.bean.FansItem;
import com.garvetia.bqr.event.AttentionEvent;
import com.garvetia.bqr.contract.FansContract;
import com.garvetia.bqr.presenter.FansPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Pages through fans. An AttentionEvent triggers attentionUser, and the reply flips that item's
 * attention value.
 */
public class FansActivity extends BaseActivity implements FansContract.FansView {
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.fans_rv)
    RecyclerView fansRv;
    FansPresenter presenter;
    FastItemAdapter<FansItem> adapter;
    /**
     * Written by onAttentionEvent and read by AttentionSuccess; it holds only the most recent
     * event.
     */
    AttentionEvent pendingEvent;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    int page = 1;
    /**
     * Page size per request, and the threshold FansSuccess uses to recognise the last page.
     */
    int pageSize = 20;
    /**
     * Only the latest page is held, replaced on each call; AttentionSuccess indexes the adapter.
     */
    List<FansItem> fansList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        presenter = new FansPresenter();
        initPresenters(presenter);
        // status bar appearance
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        // This first request is sent before the listeners are attached, so its reply finds neither
        // gesture active.
        presenter.loadFans(page,pageSize);
        adapter = new FastItemAdapter<>();
        fansRv.setAdapter(adapter);
        fansRv.setLayoutManager(new LinearLayoutManager(this));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                presenter.loadFans(page,pageSize);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before asking; after page 1 the request is for page 2.
                page=page+1;
                presenter.loadFans(page,pageSize);
            }
        });
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void FansSuccess(List<FansItem> list) {
        fansList = list;
        if (list.size()>=1){
            if (srl.isRefreshing()){
                srl.finishRefresh();
                adapter.set(list);
            }else if (srl.isLoading()){
                srl.finishLoadMore();
                adapter.add(list);

            }
            else {
                // Reached on the initial load from initViewAndData, replacing the adapter's items
                // with the page.
                adapter.set(list);
            }
            // A page shorter than pageSize counts as the last one. For example, 7 items with
            // pageSize 20 calls finishLoadMoreWithNoMoreData().
            if (list.size()<pageSize){
                srl.finishLoadMoreWithNoMoreData();
            }
        }else {
            if (srl.isRefreshing()){
                srl.finishRefresh();

            }else if (srl.isLoading()){
                // An empty load-more page closes loading and marks that no more data exists.
                srl.finishLoadMoreWithNoMoreData();

            }
            // On an empty first page load-more is closed even when neither gesture was active, as
            // on the initial load.
            if (page==1){
                srl.finishLoadMoreWithNoMoreData();

            }
        }


    }

    @Override
    protected boolean useEvent() {
        // Returns true; onAttentionEvent is this activity's subscriber.
        return true;
    }

    @Subscribe
    public void onAttentionEvent(AttentionEvent event) {
        pendingEvent = event;
        // The event is stored before the request so AttentionSuccess can find which row the reply
        // belongs to.
        presenter.attentionUser(event.getUserId());
    }
    @Override
    public void AttentionSuccess(String msg) {
        ToastUtils.showShort(msg);
        // toggle the follow state of the item that was clicked
        if (pendingEvent.getAttention().equals("0")) {
            adapter.getAdapterItem(pendingEvent.getPosition()).setAttention("1");
        } else {
            adapter.getAdapterItem(pendingEvent.getPosition()).setAttention("0");
        }
        // Redraws only that row so its view shows the changed attention value.
        adapter.notifyAdapterItemChanged(pendingEvent.getPosition());
    }
}
