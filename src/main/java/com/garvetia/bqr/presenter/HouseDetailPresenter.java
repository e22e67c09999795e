/*
 * Presenter for a house detail screen. It loads model info and the user's pk count, books an
 * appointment, and sends collectHouse and addPk requests, each as one server call that includes
 * UserManager's user id. Calls built with extractData hand the unwrapped payload straight to the
 * view. Calls built with handleResponse receive the BaseResponse and test isOk themselves. Every
 * subscription is passed to addSubscription.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.AppointBean;
import com.garvetia.bqr.bean.HousesTypeBean;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.HousesDetailContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

public class HouseDetailPresenter extends BasePresenter<HousesDetailContract.HousesDetailView>implements HousesDetailContract.HousesDetailPresenter {

    @Override
    public void loadModelInfo(String houseId) {
        // houseId is sent ahead of the user id here, the reverse of the other calls in this class.
        // Both are Strings, so swapping them would still compile.
        addSubscription(ApiClient.getInstance().getService()
                .getModelInfo(houseId, UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<HousesTypeBean>(mRootView) {
                    @Override
                    public void onSuccess(HousesTypeBean typeHousesBean) {
                        // The view gets the HousesTypeBean as extractData produced it, with no
                        // check in this presenter.
                        mRootView.GetModelInfoSuccess(typeHousesBean);
                    }
                }));
    }

    @Override
    public void loadPkNum() {
        // Fetches pkNum for the current user and hands the Integer to NumSuccess.
        addSubscription(ApiClient.getInstance().getService()
                .pkNum(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Integer>(mRootView) {
                    @Override
                    public void onSuccess(Integer integer) {
                        mRootView.NumSuccess(integer);
                    }
                }));
    }

    @Override
    public void appointHouse(String commercialId, String date, String num) {
        // commercialId, date and num are passed through unchanged after the user id, and the view
        // receives the AppointBean from the reply.
        addSubscription(ApiClient.getInstance().getService()
                .appoint(UserManager.getUserId(), commercialId, date, num)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<AppointBean>(mRootView) {
                    @Override
                    public void onSuccess(AppointBean bean) {
                        mRootView.AppointSuccess(bean);
                    }
                }));
    }

    @Override
    public void collectHouse(String model_id) {
        addSubscription(ApiClient.getInstance().getService()
                .collectHouse(UserManager.getUserId(), model_id)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView, false) {
                    @Override
                    public void onSuccess(Object mapTypeBean) {
                    }
                }));
    }

    @Override
    public void addPk(String id) {
        addSubscription(ApiClient.getInstance().getService()
                .addPk(UserManager.getUserId(), id)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // addPk's subscriber receives the full BaseResponse, so AddPkSuccess fires
                        // only when isOk holds. This method makes no view call for a reply that is
                        // not ok.
                        if (response.isOk()) {
                            mRootView.AddPkSuccess();
                        }
                    }
                }));
    }
}
