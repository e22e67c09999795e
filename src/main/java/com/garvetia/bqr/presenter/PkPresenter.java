/*
 * Loads PK detail items for a given relevance value and passes the list to the PkDetailsView
 * through StartPkSuccess.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.PkDetailsItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.PkDetailsContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * PK详情Presenter
 *
 **/
public class PkPresenter extends BasePresenter<PkDetailsContract.PkDetailsView> implements PkDetailsContract.PkDetailsPresenter {


    @Override
    public void loadPkDetails(String relevance) {
        // startPk takes relevance first and the user id second, the reverse of most calls in these
        // presenters, which put UserManager's id first; false is passed as the second
        // BaseSubscriber argument.
        addSubscription(ApiClient.getInstance().getService()
                .startPk(relevance,UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<PkDetailsItem>>(mRootView,false) {
                    @Override
                    public void onSuccess(List<PkDetailsItem> result) {
                        mRootView.StartPkSuccess(result);

                    }
                }));
    }
}
