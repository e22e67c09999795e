/*
 * Shows the dynamic items for one source id in a vertical list. initView creates the presenter and
 * requests one page of up to 50 items. It then attaches an empty adapter, and DynamicListSuccess
 * replaces its contents with each result. setSourceId must be called before initView, because the
 * request uses sourceId.
 */
package com.garvetia.bqr.ui.fragment.houses;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.bean.DynamicItem;
import com.garvetia.bqr.contract.DynamicContract;
import com.garvetia.bqr.presenter.DynamicPresenter;

import java.util.List;

public class DynamicFragment extends LazyBaseFragment implements DynamicContract.DynamicView {
    @BindView(R.id.dynamic_rv)
    RecyclerView dynamicRv;
    DynamicPresenter presenter;
    FastItemAdapter<DynamicItem> adapter;
    String sourceId;
    int page = 1;
    int pageSize = 50;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new DynamicPresenter();
        initPresenters(presenter);
        presenter.loadDynamics(sourceId, page, pageSize);
        adapter = new FastItemAdapter<>();
        dynamicRv.setAdapter(adapter);
        dynamicRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void DynamicListSuccess(List<DynamicItem> data) {
        // set replaces the whole list, so each result overwrites the previous one instead of
        // adding to it.
        adapter.set(data);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_dynamic;
    }
}
