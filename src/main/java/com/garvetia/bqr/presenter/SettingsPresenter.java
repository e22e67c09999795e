/*
 * Loads three texts for the agreement view: the service terms, the note tip and the privacy
 * policy. Each method runs one request through extractData and applyIoMainSchedulers, subscribes a
 * one-argument BaseSubscriber bound to mRootView and registers it with addSubscription. The
 * methods share no state, and each result goes to its own view callback.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.NoteTipBean;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.AgreementContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

public class SettingsPresenter extends BasePresenter<AgreementContract.AgreementView> implements AgreementContract.AgreementPresenter {
    @Override
    public void loadTerms() {
        // "1" is a fixed argument to getServiceTem; loadTerms takes no parameter, so a caller
        // cannot ask for another value.
        addSubscription(ApiClient.getInstance().getService()
                .getServiceTem("1")
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<String>(mRootView) {
                    @Override
                    public void onSuccess(String s) {
                        // The terms arrive as a plain String and are passed to TermSuccess
                        // unchanged.
                        mRootView.TermSuccess(s);
                    }
                }));

    }

    @Override
    public void loadNoteTip() {
        // This is the only request here that carries the logged-in user id; the terms and privacy
        // requests are sent without it.
        addSubscription(ApiClient.getInstance().getService()
                .getNoteTip(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<NoteTipBean>(mRootView) {
                    @Override
                    public void onSuccess(NoteTipBean noteTipBean) {
                        mRootView.NoteTipSuccess(noteTipBean);
                    }
                }));
    }

    @Override
    public void loadPrivacyPolicy() {
        addSubscription(ApiClient.getInstance().getService()
                .getPrivary()
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<String>(mRootView) {
                    @Override
                    public void onSuccess(String s) {
                        // The policy text is passed on as received, in the same way loadTerms
                        // handles the terms.
                        mRootView.PrivacyPolicySuccess(s);
                    }
                }));
    }
}
