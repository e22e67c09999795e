/*
 * Sends a password reset request with the phone number, new password and verification code, and
 * tells the ForgetView when the server accepts it. handleResponse keeps the BaseResponse wrapper,
 * which gives onSuccess the isOk flag it tests.
 */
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
     * mobile, password and code are forwarded unchecked. ForgetSuccess fires only when isOk is true;
     * any other response is dropped without a view callback.
     */
    @Override
    public void resetPassword(String mobile, String password, String code) {
        addSubscription(ApiClient.getInstance().getService()
                .findPassword(mobile,password,code)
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
