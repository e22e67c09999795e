/*
 * Follows another user and loads the current user's fan list for the FansView. Both requests send
 * UserManager's user id first. attentionUser keeps the BaseResponse wrapper through handleResponse
 * so it can test isOk, while loadFans unwraps the payload with extractData.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.FansItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.FansContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 粉丝界面Presenter
 *
 **/
public class FansPresenter extends BasePresenter<FansContract.FansView> implements FansContract.FansPresenter {

    @Override
    public void attentionUser(String userId) {
        addSubscription(ApiClient.getInstance().getService()
                .attentionAdd(UserManager.getUserId(), userId)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        // A response that reaches onSuccess with isOk false produces no view
                        // callback from this method.
                        if(result.isOk()){
                            mRootView.AttentionSuccess(result.getMsg());
                        }
                    }
                }));
    }


    @Override
    public void loadFans(int pageNo, int pageSize) {
        // pageNo and pageSize pass through unchanged, and each call adds a new subscription
        // without cancelling an earlier one.
        addSubscription(ApiClient.getInstance().getService()
                .getFansList(UserManager.getUserId(), pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<FansItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<FansItem> result) {
                        mRootView.FansSuccess(result);
                    }
                }));
    }
}
