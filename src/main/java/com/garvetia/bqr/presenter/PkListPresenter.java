/*
 * Presenter for a paged PK list and for dropping one entry. Each call builds one request for the
 * current user from UserManager, registers it with addSubscription, and reports to the view on the
 * main thread. Both subscribers pass false as the second BaseSubscriber argument, unlike the
 * one-argument form used elsewhere.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.PkItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.PkListContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * loads and removes PK entries for the logged-in user
 */
public class PkListPresenter extends BasePresenter<PkListContract.PkListView> implements PkListContract.PkListPresenter {
    @Override
    public void loadPkList(int pageNum, int pageSize) {
        // pageNum and pageSize go to the server unchanged; the returned list, empty included, is
        // passed to GetPkListSuccess
        addSubscription(ApiClient.getInstance().getService()
                .getPkList(UserManager.getUserId(), pageNum, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<PkItem>>(mRootView,false) {
                    @Override
                    public void onSuccess(List<PkItem> list) {
                        mRootView.GetPkListSuccess(list);
                    }
                }));

    }

    /**
     * id names the PK entry to drop and travels with the current user id. The list is not reloaded
     * here, so removing the row or refreshing is left to the view's DropSuccess.
     */
    @Override
    public void dropPk(String id) {
        addSubscription(ApiClient.getInstance().getService()
                .drop(UserManager.getUserId(), id)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView,false) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // DropSuccess fires only when isOk; a response that is not ok ends here
                        // without any view callback
                        if(response.isOk()) mRootView.DropSuccess();
                    }
                }));
    }
}
