/*
 * Presenter for a house's model screens: it loads a page of house types filtered by bedroom, plus
 * the model navigation list, and gives each result to ModelNavView. Both calls unwrap the payload
 * with extractData, apply the scheduler transformer and hand their subscriber to addSubscription.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.HousesTypeItem;
import com.garvetia.bqr.bean.ModelNavItem;
import com.garvetia.bqr.contract.ModelNavContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * Presenter for house types and model navigation. Both lookups are keyed by houseId.
 */
public class HouseTypePresenter extends BasePresenter<ModelNavContract.ModelNavView> implements ModelNavContract.ModelNavPresenter {

    @Override
    public void loadHousesType(String houseId, String bedroom, int page, int pagesize) {
        // The arguments go in the order houseId, bedroom, page, pagesize, and none of them is
        // checked here.
        addSubscription(ApiClient.getInstance().getService()
                .getModelList( houseId, bedroom,page,pagesize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<HousesTypeItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<HousesTypeItem> navItems) {
                        // The bedroom argument is captured by the callback and passed back with
                        // the list. For bedroom "2", the view gets HousesTypeSuccess(list, "2")
                        // and can tell which filter the page belongs to.
                        mRootView.HousesTypeSuccess(navItems,bedroom);
                    }
                }));
    }

    @Override
    public void loadModelNav(String houseId) {
        addSubscription(ApiClient.getInstance().getService()
                .getModelNav(houseId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<ModelNavItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<ModelNavItem> navItems) {
                        mRootView.ModelNavSuccess(navItems);
                    }
                }));
    }

}
