/*
 * Requests an SMS verification code for a phone number and tells the CodeView once the server
 * accepts the request.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.CodeContract;
import com.garvetia.bqr.util.RxTransformers;

/**
 * 获取验证码
 *
 **/
public class VerifyCodePresenter extends BasePresenter<CodeContract.CodeView> implements CodeContract.CodePresenter {
    /**
     * mobile and type are sent exactly as given; nothing is checked here.
     */
    @Override
    public void sendCode(String mobile,String type) {
        addSubscription(ApiClient.getInstance().getService()
                .getSmsCode(mobile,type)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> result) {

                        // When isOk is false, CodeSuccess is skipped and nothing else is called
                        // from this method.
                        if (result.isOk()) {
                            mRootView.CodeSuccess();
                        }
                    }
                }));
    }
}
