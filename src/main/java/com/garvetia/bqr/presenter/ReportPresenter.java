/*
 * Submits a report about a note to one of two endpoints, chosen by reportType and tagged with the
 * logged-in user id. Both branches use handleResponse, so onSuccess gets the whole BaseResponse
 * and tells the view only when isOk() is true.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.ReportContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

public class ReportPresenter extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportPresenter {
    /**
     * reportType must not be null, because equals is called on it before any request and a null
     * value would throw NullPointerException. The match is exact, so "01" or " 1" take the
     * houseReport branch.
     */
    @Override
    public void submitReport(String noteId, String content, String description, String reportType) {
        // report type "1" goes to its own endpoint, every other type to the second one
        if (reportType.equals("1")){
            addSubscription(ApiClient.getInstance().getService()
                    .reportNote(UserManager.getUserId(), noteId, content, description)
                    .compose(RxTransformers.handleResponse())
                    .compose(RxTransformers.applyIoMainSchedulers())
                    .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView,false) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            // When isOk() is false, ReportSuccess is not called and this presenter
                            // sends no other callback, so the view gets no signal for that case.
                            if (response.isOk()){
                                mRootView.ReportSuccess();
                            }
                        }
                    }));
        }else {
            // houseReport takes the same four arguments in the same order as reportNote; only the
            // endpoint differs between the branches.
            addSubscription(ApiClient.getInstance().getService()
                    .houseReport(UserManager.getUserId(), noteId, content, description)
                    .compose(RxTransformers.handleResponse())
                    .compose(RxTransformers.applyIoMainSchedulers())
                    .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView,false) {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            if (response.isOk()){
                                mRootView.ReportSuccess();
                            }
                        }
                    }));
        }

    }
}
