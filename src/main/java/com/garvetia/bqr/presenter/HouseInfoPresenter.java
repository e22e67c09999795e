/*
 * Presenter for a house information screen. It reports to HouseInfoView the house item, attention
 * and praise results, an appointment, a notice count and a coupon list. Each method issues one
 * call on the ApiClient service, unwraps the payload with extractData, applies the scheduler
 * transformer and forwards the result to one view callback. attentionHouse and praiseHouse pass
 * false to BaseSubscriber and override onError with an empty body; the other methods do not
 * override onError. appointHouse builds the same appoint request as HouseDetailPresenter, so a
 * change to appoint's parameters must be made in both.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.AppointBean;
import com.garvetia.bqr.bean.CountBean;
import com.garvetia.bqr.bean.CouponItem;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.HouseInfoContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

public class HouseInfoPresenter extends BasePresenter<HouseInfoContract.HouseInfoView> implements HouseInfoContract.HouseInfoPresenter {

    @Override
    public void loadHouseInfo(String model_id, String text) {
        // text is the third argument, sent after the user id. The view receives a single
        // HousesListItem, the same item type HouseListPresenter delivers in lists.
        addSubscription(ApiClient.getInstance().getService()
                .getInfo(model_id, UserManager.getUserId(), text)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<HousesListItem>(mRootView) {
                    @Override
                    public void onSuccess(HousesListItem mapTypeBean) {
                        mRootView.GetInfoSuccess(mapTypeBean);
                    }
                }));
    }

    @Override
    public void attentionHouse(String model_id) {
        addSubscription(ApiClient.getInstance().getService()
                .attention(UserManager.getUserId(), model_id)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView, false) {
                    @Override
                    public void onSuccess(Object object) {
                        // AttentionSuccess carries no payload, so whatever data the reply holds is
                        // dropped here.
                        mRootView.AttentionSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // errors are silently ignored
                    }
                }));
    }

    @Override
    public void praiseHouse(String houseId) {
        // Sends praise with houseId. PraiseSuccess carries no payload.
        addSubscription(ApiClient.getInstance().getService()
                .praise(UserManager.getUserId(), houseId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView, false) {
                    @Override
                    public void onSuccess(Object object) {
                        mRootView.PraiseSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // errors are silently ignored
                    }
                }));
    }

    @Override
    public void appointHouse(String commercialId, String date, String num) {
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
    public void loadCount() {
        // noticeCount takes only the user id, so the request is the same whichever house is shown.
        addSubscription(ApiClient.getInstance().getService()
                .noticeCount(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<CountBean>(mRootView) {
                    @Override
                    public void onSuccess(CountBean bean) {
                        mRootView.CountSuccess(bean);
                    }
                }));
    }

    @Override
    public void loadCouponList(String house_id) {
        // Unlike the other calls here, getCouponList gets no user id, only house_id.
        addSubscription(ApiClient.getInstance().getService()
                .getCouponList(house_id)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<CouponItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<CouponItem> couponBeen) {
                        // The list goes to the view as received; an empty list is passed on
                        // without a special case.
                        mRootView.getCouponListSuccess(couponBeen);
                    }
                }));
    }
}
