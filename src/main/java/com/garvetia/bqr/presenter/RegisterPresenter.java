package com.garvetia.bqr.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.contract.RegisterContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

/**
 * two registration requests that share the same success handling
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {
    @Override
    public void registerBasic(String phone, String password, String confirmPassword, String code) {
        // phone, both password fields and the code are sent as given; nothing is compared here, so
        // any mismatch is left to the server
        addSubscription(ApiClient.getInstance().getService()
                .register(phone, password, confirmPassword, code)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.isOk()){
                            ToastUtils.showShort("注册成功");
                            mRootView.RegisterSuccess();
                        }
                    }
                }));
    }

    /**
     * the extra profile fields are sent as strings exactly as given; success handling matches
     * registerBasic
     */
    @Override
    public void registerWithDetails(String phone, String password, String confirmPassword, String code, String nickname, String gender, String birthday, String area, String avatar) {
        // the request takes the avatar before the code
        addSubscription(ApiClient.getInstance().getService()
                .registerByOther(phone, password, confirmPassword, avatar, code, nickname, gender, birthday, area)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.isOk()){
                            ToastUtils.showShort("注册成功");
                            mRootView.RegisterSuccess();
                        }
                    }
                }));

    }
}
