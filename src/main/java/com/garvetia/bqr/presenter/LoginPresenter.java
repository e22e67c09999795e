/*
 * Presenter for three login routes: password, mobile number with verify code, and a third-party
 * account. Each method sends one request, unwraps the String payload with extractData and, on
 * success, hands it to the same LoginSuccess callback, so the view is not told which route
 * succeeded. Only the password route changes screens on failure, starting RegisterActivity through
 * ActivityUtils. The code route overrides onError just to call the base handler.
 */
package com.garvetia.bqr.presenter;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.contract.LoginContract;
import com.garvetia.bqr.error.ApiException;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.ui.activity.login.RegisterActivity;
import com.garvetia.bqr.util.RxTransformers;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    @Override
    public void loginByPassword(String account, String encryptPwd) {
        // encryptPwd is forwarded exactly as given; no hashing or encoding happens in this
        // presenter.
        addSubscription(ApiClient.getInstance().getService()
                .loginByPassword(account, encryptPwd).compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<String>(mRootView) {
                    @Override
                    public void onSuccess(String o) {
                        mRootView.LoginSuccess(o);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The base handler runs before the register screen is started, so its
                        // handling still happens on this path.
                        super.onError(e);
                        // on failure, open the register screen
                        Bundle bundle = new Bundle();
                        // The "zc" extra with value "1" is the only data given to
                        // RegisterActivity; the account typed here is not passed along.
                        bundle.putString("zc", "1");
                        ActivityUtils.startActivity(bundle, RegisterActivity.class);
                    }
                }));
    }

    @Override
    public void loginByCode(String mobile_number, String message_verify) {
        addSubscription(ApiClient.getInstance().getService()
                .loginByCode(mobile_number, message_verify).compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<String>(mRootView) {
                    @Override
                    public void onSuccess(String o) {
                        mRootView.LoginSuccess(o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the base handling runs; a failed code login opens no other screen.
                        super.onError(t);

                    }
                }));
    }

    @Override
    public void loginByThird(String id, String type) {
        // Third-party login sends only the account id and its type, with no user id involved.
        addSubscription(ApiClient.getInstance().getService()
                .loginByOther(id, type)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<String>(mRootView) {
                    @Override
                    public void onSuccess(String response) {
                        // The third-party response string reaches the view through the same
                        // LoginSuccess as the other two routes.
                        mRootView.LoginSuccess(response);
                    }
                }));
    }



}
