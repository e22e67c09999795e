/*
 * Shows a paged list of AttentionItem entries and lets an AttentionEvent from a row call
 * addAttention for that user. Loading follows a fixed order. initViewAndData requests page 1,
 * refresh resets page to 1, and load-more advances it. AttentionSuccess then replaces or appends
 * items based on the refresh layout's state. onAttentionEvent is the activity's @Subscribe
 * handler, and useEvent returns true. The page counter is the state shared by the two listeners
 * and AttentionSuccess.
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

import com.blankj.utilcode.util.BarUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.AttentionItem;
import com.garvetia.bqr.event.AttentionEvent;
import com.garvetia.bqr.contract.AttentionContract;
import com.garvetia.bqr.presenter.AttentionPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class AttentionActivity extends BaseActivity implements AttentionContract.AttentionView {
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.attention_rv)
    RecyclerView attentionRv;
    AttentionPresenter presenter;
    int page = 1;
    /**
     * Thirty items per request; a shorter reply makes AttentionSuccess stop further load-more.
     */
    int pageSize = 30;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    FastItemAdapter<AttentionItem> adapter;
    /**
     * Holds only the list from the latest AttentionSuccess call, not the accumulated adapter
     * contents.
     */
    List<AttentionItem> attentionList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        presenter = new AttentionPresenter();
        initPresenters(presenter);
        // status bar appearance
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        // The first request goes out before the listeners are set; its reply arrives with neither
        // gesture active.
        presenter.loadAttentionList(page, pageSize);
        adapter = new FastItemAdapter<>();
        attentionRv.setLayoutManager(new LinearLayoutManager(this));
        attentionRv.setAdapter(adapter);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts over from the first page.
                page=1;
                presenter.loadAttentionList(page,pageSize);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After the first page, page becomes 2 and that number goes to the presenter.
                page=page+1;
                presenter.loadAttentionList(page,pageSize);
            }
        });
    }

    @Override
    protected boolean useEvent() {
        // Returns true; onAttentionEvent below is this activity's event handler.
        return true;
    }

    /**
     * The user id goes to addAttention, and the event's position goes to the adapter at once, without
     * waiting for AddAttentionSuccess.
     */
    @Subscribe
    public void onAttentionEvent(AttentionEvent info) {
        presenter.addAttention(info.getUserId());
        // The position is an adapter index, so later rows shift down after the removal; removing
        // position 4 makes the former position 5 become 4.
        adapter.remove(info.getPosition());
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void AttentionSuccess(List<AttentionItem> list) {
        attentionList= list;
        if (list.size()>=1){
            if (srl.isRefreshing()){
                srl.finishRefresh();
                adapter.set(list);
            }else if (srl.isLoading()){
                srl.finishLoadMore();
                adapter.add(list);

            }
            else {
                // Reached on the initial load, when neither gesture is active, so the page
                // replaces the adapter's items.
                adapter.set(list);
            }
            // For example, 12 items with pageSize 30 calls finishLoadMoreWithNoMoreData().
            if (list.size()<pageSize){
                srl.finishLoadMoreWithNoMoreData();
            }
        }else {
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

    /**
     * Left empty because the adapter was already updated in onAttentionEvent.
     */
    @Override
    public void AddAttentionSuccess(String message) {
    }
}
