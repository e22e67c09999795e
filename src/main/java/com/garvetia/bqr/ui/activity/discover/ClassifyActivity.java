/*
 * Shows a category list for a post and returns the picked category. A CategoryPresenter loads the
 * list and calls back CategoryListSuccess, which fills the adapter. Tapping a row posts it in the
 * second slot of PostAttachments and closes the screen, while the back button closes it without
 * posting.
 */
package com.garvetia.bqr.ui.activity.discover;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.ClassifyItem;
import com.garvetia.bqr.event.PostAttachments;
import com.garvetia.bqr.contract.ClassifyContract;
import com.garvetia.bqr.presenter.CategoryPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 发现-分类页面
 */
public class ClassifyActivity extends BaseActivity implements ClassifyContract.ClassifyView {

    @BindView(R.id.address_rv)
    RecyclerView addressRv;

    FastItemAdapter<ClassifyItem> adapter;
    CategoryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);

        presenter = new CategoryPresenter();
        // The presenter is handed to initPresenters before the load request is made.
        initPresenters(presenter);
        presenter.loadCategoryList();
        adapter = new FastItemAdapter<>();
        // Returning true consumes the click, so the adapter's own click handling does not run
        // after the item has been posted.
        adapter.withOnPreClickListener((v, itemAdapter, item, index) -> {
            EventBus.getDefault().post(new PostAttachments(null, item, null));
            finish();
            return true;
        });
        addressRv.setAdapter(adapter);
        addressRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void CategoryListSuccess(List<ClassifyItem> itemList) {
        // Each callback replaces all rows with the new list.
        adapter.set(itemList);
    }
}
