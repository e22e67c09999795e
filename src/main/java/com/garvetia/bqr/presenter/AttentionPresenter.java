/*
 * Loads the current user's followed-user list page by page and sends follow requests, handing each
 * result to the AttentionView. Both calls put UserManager's user id first, pass the resulting
 * subscription to addSubscription, and reach the view only through BaseSubscriber's onSuccess.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.AttentionItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.AttentionContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 关注Presenter
 *
 **/
public class AttentionPresenter extends BasePresenter<AttentionContract.AttentionView> implements AttentionContract.AttentionPresenter {


    @Override
    public void loadAttentionList(int pageNo, int pageSize) {
        // extractData unwraps the payload, so the subscriber is typed with the bare List rather
        // than a response wrapper.
        addSubscription(ApiClient.getInstance().getService()
                .getMyAttentionList(UserManager.getUserId(), pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<AttentionItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<AttentionItem> result) {
                        mRootView.AttentionSuccess(result);
                    }
                }));
    }


    @Override
    public void addAttention(String userId) {
        addSubscription(ApiClient.getInstance().getService()
                .attentionAdd(UserManager.getUserId(), userId)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        // Unlike FansPresenter.attentionUser, isOk is not checked here, so the
                        // message goes to AddAttentionSuccess for any response that reaches
                        // onSuccess.
                        mRootView.AddAttentionSuccess(result.getMsg());
                    }
                }));
    }
}
