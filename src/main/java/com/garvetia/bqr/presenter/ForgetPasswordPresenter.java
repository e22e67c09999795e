package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.ForgetContract;
import com.garvetia.bqr.util.RxTransformers;

/**
 * 忘记密码Presenter
 *
 **/
public class ForgetPasswordPresenter extends BasePresenter<ForgetContract.ForgetView> implements ForgetContract.ForgetPresenter {
    /**
     * mobile, code and type are forwarded unchecked. ForgetSuccess fires only when isOk is true;
     * any other response is dropped without a view callback.
     */
    @Override
    public void resetPassword(String mobile, String code, String type) {
        addSubscription(ApiClient.getInstance().getService()
                .findPassword(mobile,code,type)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {
                        if (result.isOk()) {
                            mRootView.ForgetSuccess();
                        }
                    }
                }));
    }
}
