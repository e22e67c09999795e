/*
 * Shows a paged list of CollectItem records in a RecyclerView wrapped by a SmartRefreshLayout,
 * with the data fetched through CollectPresenter. initViewAndData registers the presenter and
 * requests the first page. It wires pull-to-refresh and load-more to the same loadCollectList
 * call, with a reset or an advanced page number. The presenter returns each page through
 * CollectSuccess, which reads the layout's refreshing or loading state to choose whether the page
 * replaces or extends the adapter and whether to stop further loading. The page field is shared by
 * both listeners and CollectSuccess.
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

import com.blankj.utilcode.util.BarUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.CollectItem;
import com.garvetia.bqr.contract.CollectContract;
import com.garvetia.bqr.presenter.CollectPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PraiseOrCollectActivity extends BaseActivity implements CollectContract.CollectView {
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.pc_rv)
    RecyclerView pcRv;
    /**
     * Created in initViewAndData and handed to initPresenters before the first load request is
     * made.
     */
    CollectPresenter presenter;
    FastItemAdapter<CollectItem> adapter;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * One-based page index: the refresh listener resets it to 1, and the load-more listener adds 1
     * before each request, so two load-more gestures after the first load ask for page 3.
     */
    int page=1;
    /**
     * Sent with every request, and also the threshold CollectSuccess uses to detect the final
     * page.
     */
    int pageSize=20;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_praiseorcollect;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        presenter=new CollectPresenter();
        initPresenters(presenter);
        // status bar appearance
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        presenter.loadCollectList(page,pageSize);
        adapter=new FastItemAdapter<>();
        pcRv.setAdapter(adapter);
        pcRv.setLayoutManager(new LinearLayoutManager(this));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                presenter.loadCollectList(page,pageSize);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call so the presenter receives the next page number;
                // after the first page, 1 becomes 2.
                page=page+1;
                presenter.loadCollectList(page,pageSize);

            }
        });
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        // The back button only closes this screen.
        finish();
    }

    @Override
    public void CollectSuccess(List<CollectItem> list) {
        // For a non-empty page, the branch taken depends on srl's isRefreshing() and isLoading() state. The isRefreshing() and
        // default paths pass the list to set, and the isLoading() path passes it to add.
        if (list.size()>=1){
            if (srl.isRefreshing()){
                srl.finishRefresh();
                adapter.set(list);
            }else if (srl.isLoading()){
                srl.finishLoadMore();
                adapter.add(list);

            }
            else {
                // Reached when neither gesture is active, as on the initial load from
                // initViewAndData, so the page replaces whatever the adapter holds.
                adapter.set(list);
            }
            // A page shorter than pageSize counts as the last one. For example, 13 items with
            // pageSize 20 calls finishLoadMoreWithNoMoreData().
            if (list.size()<pageSize){
                srl.finishLoadMoreWithNoMoreData();
            }
        }else {
            // An empty page still has to end the active gesture; after a load-more it also tells
            // the layout that no pages remain.
            if (srl.isRefreshing()){
                srl.finishRefresh();

            }else if (srl.isLoading()){
                srl.finishLoadMoreWithNoMoreData();

            }
            // An empty first page also calls finishLoadMoreWithNoMoreData(), whichever branch ran above.
            if (page==1){
                srl.finishLoadMoreWithNoMoreData();

            }
        }


    }
}
