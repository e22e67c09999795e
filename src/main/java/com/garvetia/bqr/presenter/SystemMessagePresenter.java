/*
 * Fetches the current user's notice counts and pages of system messages for the CountView. Both
 * requests send UserManager's user id and unwrap the payload with extractData. loadCount always
 * passes false as BaseSubscriber's second argument, while loadSystemList forwards the caller's
 * isShowDialog there.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.CountBean;
import com.garvetia.bqr.bean.SystemItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.CountContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 系统消息Presenter
 *
 **/
public class SystemMessagePresenter extends BasePresenter<CountContract.CountView> implements CountContract.CountPresenter {


    @Override
    public void loadCount() {
        addSubscription(ApiClient.getInstance().getService()
                .noticeCount(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<CountBean>(mRootView,false) {
                    @Override
                    public void onSuccess(CountBean result) {
                        mRootView.CountSuccess(result);
                    }
                }));
    }

    @Override
    public void loadSystemList(int pageNo, int pageSize,boolean isShowDialog) {
        // pageNo and pageSize go to noticeSysnotice unchanged, and each call adds a new
        // subscription without cancelling an earlier page request.
        addSubscription(ApiClient.getInstance().getService()
                .noticeSysnotice(UserManager.getUserId(), pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<SystemItem>>(mRootView,isShowDialog) {
                    @Override
                    public void onSuccess(List<SystemItem> result) {
                        mRootView.SystemListSuccess(result);
                    }
                }));
    }
}
