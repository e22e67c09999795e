/*
 * Loads one page of topics for a code and hands the list to the view.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.TopicItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.TopicContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

public class TopicPresenter extends BasePresenter<TopicContract.TopicView> implements TopicContract.TopicPresenter {
    @Override
    public void loadTopicList(String code, int pagenum, int pagesize) {
        // code, pagenum and pagesize follow the logged-in user id into getTalkList with no checks,
        // so page numbering is whatever caller and server agree on; the list from extractData
        // reaches TopicListSuccess as is.
        addSubscription(ApiClient.getInstance().getService()
                .getTalkList(UserManager.getUserId(),code,pagenum,pagesize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<TopicItem>>(mRootView){
                    @Override
                    public void onSuccess(List<TopicItem> list) {
                        mRootView.TopicListSuccess(list);
                    }
                }));
    }
}
