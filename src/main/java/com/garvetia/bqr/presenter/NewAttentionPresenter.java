/*
 * Two server calls for the attention notice screen. Each one takes the user id from UserManager,
 * registers its subscription with addSubscription, runs on the io scheduler and delivers on the
 * main thread. Callers pass only the other id or the page values.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.NewAttentionItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.NewAttentionContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * Presenter for adding and listing new attention entries for the current user.
 */
public class NewAttentionPresenter extends BasePresenter<NewAttentionContract.NewAttentionView> implements NewAttentionContract.NewAttentionPresenter {

    /**
     * id is sent to attentionAdd together with the current user id; nothing here checks it for
     * null or blank.
     */
    @Override
    public void addNewAttention(String id) {
        // With handleResponse the subscriber sees the full BaseResponse, which lets its message be
        // read.
        addSubscription(ApiClient.getInstance().getService()
                .attentionAdd(UserManager.getUserId(), id)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> object) {
                        if(object.isOk()) {
                            // The server message from getMsg is handed to the view. A non-ok
                            // response yields no callback at all.
                            mRootView.NewAttentionSuccess(object.getMsg());
                        }
                    }
                }));
    }

    /**
     * page and pagesize go to noticeAttention unchanged; whether to append or replace the received
     * items is decided in the view.
     */
    @Override
    public void loadNewAttentionList(int page, int pagesize) {
        // The paged list is unwrapped by extractData, and its items go to AttentionSuccess.
        addSubscription(ApiClient.getInstance().getService()
                .noticeAttention(UserManager.getUserId(),page,pagesize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<NewAttentionItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<NewAttentionItem> attentionItems) {
                        mRootView.AttentionSuccess(attentionItems);
                    }
                }));
    }

}
