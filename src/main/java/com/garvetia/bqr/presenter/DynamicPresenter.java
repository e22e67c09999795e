package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.DynamicItem;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.DynamicContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 动态列表Presenter
 *
 **/
public class DynamicPresenter extends BasePresenter<DynamicContract.DynamicView> implements DynamicContract.DynamicPresenter {

    /**
     * Unlike the other list requests here, no UserManager id is sent, so the list is keyed only by
     * houseId and paging. pageNo is final but is not read inside the subscriber.
     */
    @Override
    public void loadDynamics(String houseId, final int pageNo, int pageSize) {
        addSubscription(ApiClient.getInstance().getService()
                .getDynamicList(houseId, pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<DynamicItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<DynamicItem> result) {
                        mRootView.DynamicListSuccess(result);
                    }
                }));
    }
}
