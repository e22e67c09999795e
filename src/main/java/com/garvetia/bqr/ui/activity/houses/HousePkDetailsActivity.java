/*
 * Shows the detailed comparison of the house types whose ids arrive in the "ids" extra, laid out
 * side by side in a horizontal list. initViewAndData registers the presenter, asks it to load
 * details for those ids, and sets up an empty adapter. The result comes back through
 * StartPkSuccess, which fills the adapter and keeps the list in detailsItems. Hxt later reads that
 * list to open an image viewer for the tapped position.
 */
package com.garvetia.bqr.ui.activity.houses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.PkDetailsItem;
import com.garvetia.bqr.event.PositionHolder;
import com.garvetia.bqr.contract.PkDetailsContract;
import com.garvetia.bqr.presenter.PkPresenter;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class HousePkDetailsActivity extends BaseActivity implements PkDetailsContract.PkDetailsView {


    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.hx_rv)
    RecyclerView hxRv;

    /**
     * Created and registered through initPresenters in initViewAndData, before any request is
     * made.
     */
    PkPresenter presenter;

    FastItemAdapter<PkDetailsItem> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pkdetails;
    }


    /**
     * Returning true turns on event use for this screen; Hxt is the subscriber that relies on it.
     */
    @Override
    protected boolean useEvent() {
        return true;
    }

    @Subscribe
    public void Hxt(PositionHolder holder) {
        // detailsItems stays null until StartPkSuccess runs, so a tap before the load finishes
        // shows a toast instead of opening the viewer.
        if(detailsItems == null){
            ToastUtils.showShort("加载中...");
            return;
        }
        // The viewer gets the list and its start index through static setters, not Intent extras;
        // a tap on the third card (position 2) sets index 2.
        ActivityUtils.startActivity(new Intent(this, HousesImageActivity.class));
        HousesImageActivity.setDetailsItems(detailsItems);
        HousesImageActivity.setIndex(holder.getPosition());
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.parseColor("#F4F4F4"));
        BarUtils.setStatusBarLightMode(this, true);
        presenter = new PkPresenter();
        initPresenters(presenter);
        // The extra holds comma-joined ids built by HousePkListActivity, for example "12,15".
        presenter.loadPkDetails(getIntent().getStringExtra("ids"));
        adapter = new FastItemAdapter<>();
        hxRv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the compared items sit next to each other.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hxRv.setLayoutManager(layoutManager);

    }

    /**
     * Null means the details have not loaded yet; Hxt checks for this.
     */
    List<PkDetailsItem> detailsItems = null;

    @Override
    public void StartPkSuccess(List<PkDetailsItem> items) {
        // Kept so that Hxt can pass the whole list to the image viewer.
        detailsItems = items;
        adapter.set(items);
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }

}
