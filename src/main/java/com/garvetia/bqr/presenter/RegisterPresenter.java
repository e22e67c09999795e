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
    public void registerBasic(String phone, String code, String password, String inviteCode) {
        // phone, code, password and invite code are sent as given; nothing is checked here, so
        // any mistake is left to the server
        addSubscription(ApiClient.getInstance().getService()
                .register(phone, code, password, inviteCode)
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
     * the third-party account ids are sent as strings exactly as given; success handling matches
     * registerBasic
     */
    @Override
    public void registerWithDetails(String phone, String code, String password, String microblogId, String wechatId, String qqId, String wechatName, String openid, String inviteCode) {
        // the request takes the invite code before the third-party ids
        addSubscription(ApiClient.getInstance().getService()
                .registerByOther(phone, code, password, inviteCode, microblogId, wechatId, qqId, wechatName, openid)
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
