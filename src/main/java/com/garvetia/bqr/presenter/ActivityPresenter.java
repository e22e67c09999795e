/*
 * Presenter for a group's activity screen: it asks the server for the group's house list and lets
 * the current user join one house. Each result goes to the bound view. Both methods build a call
 * on the shared ApiClient service with UserManager's user id, apply the response and scheduler
 * transformers, and pass the subscriber to addSubscription. The view is reached only through
 * mRootView.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.HuoDongBean;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.HuoDongContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

public class ActivityPresenter extends BasePresenter<HuoDongContract.HuoDongView> implements HuoDongContract.HuoDongPresenter {

    @Override
    public void joinActivity(String groupId, String houseId, int position) {
        // position is never sent to the server. It is captured by the callback and handed back so
        // the view can update the item that triggered the join.
        addSubscription(ApiClient.getInstance().getService()
                .join(groupId, UserManager.getUserId(), houseId)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> object) {
                        // handleResponse leaves the BaseResponse wrapper on the value, so success
                        // is tested here. When isOk is false, this method makes no view call; for
                        // a join from item 3, only an ok reply leads to JoinSucess(3).
                        if (object.isOk()) {
                            mRootView.JoinSucess(position);
                        }
                    }
                }));
    }

    @Override
    public void loadActivityList(String groupId) {
        addSubscription(ApiClient.getInstance().getService()
                .getGroupHouseList(groupId, UserManager.getUserId())
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<HuoDongBean>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<HuoDongBean> bean) {
                        // Same guard as the join: only an ok response reaches HouseListSuccess,
                        // and the whole wrapper, not just its data, is handed over.
                        if (bean.isOk()) {
                            mRootView.HouseListSuccess(bean);
                        }
                    }
                }));
    }
}
