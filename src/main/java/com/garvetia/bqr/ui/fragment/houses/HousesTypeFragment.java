/*
 * Shows, for one region, a list of room-type navigation entries and the house-type items for the
 * selected entry. initView creates the presenter, asks it for the navigation list and sets up both
 * adapters. ModelNavSuccess adds "推荐" and "热卖" entries built from the first entry's counts and
 * preselects one. Each selection calls loadHousesType, and its result arrives in
 * HousesTypeSuccess. regionId must be set before initView, because loadModelNav reads it there.
 * userId is read when an item is tapped and passed to HouseTypeActivity.
 */
package com.garvetia.bqr.ui.fragment.houses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.bean.HousesTypeItem;
import com.garvetia.bqr.bean.ModelNavItem;
import com.garvetia.bqr.contract.ModelNavContract;
import com.garvetia.bqr.presenter.HouseTypePresenter;
import com.garvetia.bqr.ui.activity.houses.HouseTypeActivity;

import java.util.List;

public class HousesTypeFragment extends LazyBaseFragment implements ModelNavContract.ModelNavView {
    @BindView(R.id.hx_rv)
    RecyclerView hxRv;
    FastItemAdapter<ModelNavItem> navAdapter;
    @BindView(R.id.hxlist_rv)
    RecyclerView hxlistRv;
    FastItemAdapter<HousesTypeItem> typeAdapter;
    HouseTypePresenter housesTypePresenter;
    String category;
    String regionId;
    String userId;
    /**
     * page and pageSize go unchanged into every loadHousesType call, and nothing here changes
     * them, so each request sends page 1 with pageSize 100.
     */
    int page = 1;
    int pageSize = 100;

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_housestype;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initPresenters(housesTypePresenter = new HouseTypePresenter());
        // loadModelNav answers through ModelNavSuccess, which fills navAdapter.
        housesTypePresenter.loadModelNav(regionId);
        //户型导航适配器
        navAdapter = new FastItemAdapter<>();
        // Selection must be enabled for the selection listener below to be called.
        navAdapter.withSelectable(true);
        navAdapter.withEventHook(new ModelNavItem.RadioButtonClickEvent());
        hxRv.setAdapter(navAdapter);
        hxRv.setLayoutManager(new LinearLayoutManager(getContext()));
        navAdapter.withSelectionListener(new ISelectionListener<ModelNavItem>() {
            @Override
            public void onSelectionChanged(@Nullable ModelNavItem item, boolean selected) {
                // Only a newly selected entry triggers a load, and deselection is ignored. "推荐"
                // maps to type "0" and "热卖" to "-1". Any other entry sends its room text unchanged
                // as the type.
                if (selected) {
                    if (item.getRoom().equals("推荐")) {

                        housesTypePresenter.loadHousesType(regionId, "0", page, pageSize);
                    } else if (item.getRoom().equals("热卖")) {
                        housesTypePresenter.loadHousesType(regionId, "-1", page, pageSize);
                    } else {
                        housesTypePresenter.loadHousesType(regionId, item.getRoom(), page, pageSize);
                    }

                }
            }
        });
        typeAdapter = new FastItemAdapter<>();
        // Returning true marks the click as handled, so FastAdapter's own click handling for the
        // item does not run.
        typeAdapter.withOnPreClickListener(new OnClickListener<HousesTypeItem>() {
            @Override
            public boolean onClick(@Nullable View v, IAdapter<HousesTypeItem> adapter, HousesTypeItem item, int position) {
                Intent intent = new Intent(getContext(), HouseTypeActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("user", userId);
                ActivityUtils.startActivity(intent);
                return true;
            }
        });
        hxlistRv.setAdapter(typeAdapter);
        hxlistRv.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void ModelNavSuccess(List<ModelNavItem> navItems) {
        // An empty list skips all of this and still reaches navAdapter.set. Example: if the first
        // entry has recommend 3 and hot 5, [A, B] becomes [推荐, 热卖, A, B]; 推荐 is preselected and
        // type "0" is loaded. If recommend is 0 and hot is 5, it becomes [热卖, A, B] and "-1" is
        // loaded. If both are 0, the list is unchanged and nothing is loaded.
        if (navItems.size()>=1) {
            ModelNavItem recommendItem = null;
            if (navItems.get(0).getRecommend() > 0) {
                recommendItem = new ModelNavItem();
                recommendItem.setRoom("推荐");
                recommendItem.setNum(navItems.get(0).getRecommend());
                recommendItem.setHot(navItems.get(0).getHot());
                recommendItem.setRecommend(navItems.get(0).getRecommend());
                recommendItem.setType("1");
                // The first load is requested directly below rather than through the selection
                // listener.
                recommendItem.withSetSelected(true);
                navItems.add(0, recommendItem);
                //自动加载推荐户型数据
                housesTypePresenter.loadHousesType(regionId, "0", page, pageSize);

            }

            // get(0) may now be recommendItem, but it copied getHot from the original first entry,
            // so this test gives the same result.
            if (navItems.get(0).getHot() > 0) {
                ModelNavItem hotItem = new ModelNavItem();
                hotItem.setRoom("热卖");
                hotItem.setNum(navItems.get(0).getHot());
                hotItem.setHot(navItems.get(0).getHot());
                hotItem.setRecommend(navItems.get(0).getRecommend());
                hotItem.setType("2");
                if (recommendItem != null) {
                    navItems.add(1, hotItem);
                } else {
                    hotItem.withSetSelected(true);
                    navItems.add(0, hotItem);
                    //如果没有推荐自动加载热卖户型数据
                    housesTypePresenter.loadHousesType(regionId, "-1", page, pageSize);
                }
            }
        }
        navAdapter.set(navItems);
    }

    @Override
    public void HousesTypeSuccess(List<HousesTypeItem> houseTypes, String rmtype) {

        // Each item records the type it was requested with. An empty result still goes to set,
        // which clears the previous items.
        if(houseTypes.size()>0) {
            for (HousesTypeItem item : houseTypes) {
                item.setRmtype(rmtype);
            }
        }
        typeAdapter.set(houseTypes);
    }
}
