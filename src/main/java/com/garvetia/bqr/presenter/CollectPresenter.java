/*
 * Loads one page of the current user's collected items and hands it to the CollectView through
 * CollectSuccess.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.CollectItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.CollectContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 收藏界面Presenter
 *
 **/
public class CollectPresenter extends BasePresenter<CollectContract.CollectView> implements CollectContract.CollectPresenter {


    @Override
    public void loadCollectList(int pageNo, int pageSize) {
        // collectNotice receives UserManager's id and the caller's pageNo and pageSize unchanged,
        // with no bounds checked, and an earlier page request is not cancelled, unlike
        // MainPresenter.searchNotes.
        addSubscription(ApiClient.getInstance().getService()
                .collectNotice(UserManager.getUserId(), pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<CollectItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<CollectItem> result) {
                        mRootView.CollectSuccess(result);
                    }
                }));
    }
}
