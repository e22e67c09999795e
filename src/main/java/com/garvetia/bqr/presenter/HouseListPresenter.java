/*
 * Presenter for the house search screen: it fetches areas by name, sq items by id, and pages of
 * houses filtered by price, model and location. Every call unwraps its payload with extractData
 * and passes it unchanged to one HousesListView callback. The area and sq lookups pass false to
 * BaseSubscriber, while the house list passes true. No result is kept in the presenter between
 * calls.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.HousesAreaItem;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.HousesSqItem;
import com.garvetia.bqr.contract.HousesListContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

public class HouseListPresenter extends BasePresenter<HousesListContract.HousesListView> implements HousesListContract.HousesListPresenter {

    @Override
    public void loadAreaList(String name) {
        addSubscription(ApiClient.getInstance().getService()
                .getDiQuByPid(name)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<HousesAreaItem>>(mRootView, false) {
                    @Override
                    public void onSuccess(List<HousesAreaItem> item) {
                        mRootView.AreaSuccess(item);
                    }
                }));
    }

    @Override
    public void loadSqList(String id) {
        addSubscription(ApiClient.getInstance().getService()
                .getTradeList(id)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<HousesSqItem>>(mRootView, false) {
                    @Override
                    public void onSuccess(List<HousesSqItem> item) {
                        // The sq list is reported through AreaCsSuccess, so a renamed view
                        // callback must be changed here as well.
                        mRootView.AreaCsSuccess(item);
                    }
                }));
    }

    @Override
    public void loadHousesList(int page, int pagesize, String name, String city, String district, String business, String totalPriceMin, String totalPriceMax, String model, String headPriceMin, String headPriceMax, String monthPriceMin, String monthPriceMax, boolean isLoadMore) {
        // The thirteen values go to getList in the same order as this method's parameters. The
        // price bounds are all Strings, so a swapped min and max would still compile.
        addSubscription(ApiClient.getInstance().getService()
                .getList(page, pagesize, name, city, district, business, totalPriceMin, totalPriceMax, model, headPriceMin, headPriceMax, monthPriceMin, monthPriceMax)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<HousesListItem>>(mRootView, true) {
                    @Override
                    public void onSuccess(List<HousesListItem> housesBeen) {
                        // Each page is delivered on its own through GetListSuccess; nothing here
                        // appends it to earlier pages.
                        mRootView.GetListSuccess(housesBeen);
                    }
                }));
    }

}
