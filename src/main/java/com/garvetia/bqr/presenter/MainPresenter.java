/*
 * Backs the home screen: it sets the current city, searches notes, likes a note, and loads areas,
 * adverts, categories, user info and an invite code. Each of these runs as its own request that
 * ends in one HomeView callback. Only searchNotes keeps state, because the search field holds its
 * latest subscription so the next search can cancel it. setCity and praiseNote report nothing to
 * the view, and every request except searchNotes passes false as BaseSubscriber's second argument.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.AdvertBean;
import com.garvetia.bqr.bean.AreaItem;
import com.garvetia.bqr.bean.CategoryItem;
import com.garvetia.bqr.bean.EwmBean;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.UserBean;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.HomeContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 主界面Presenter
 *
 **/
public class MainPresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    /**
     * Holds the Disposable of the most recent searchNotes request, or null before the first one.
     * It is never cleared, so when the next search disposes it, it may refer to a request that has
     * already finished.
     */
    private io.reactivex.disposables.Disposable search;

    @Override
    public void setCity(String code) {
        // The city code is sent with the user id and onSuccess ignores the result, while failures
        // reach BaseSubscriber's own onError because it is not overridden here.
        addSubscription(ApiClient.getInstance().getService()
                .setCity(UserManager.getUserId(), code)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView,false) {
                    @Override
                    public void onSuccess(Object result) {

                    }
                }));
    }

    /**
     * Every parameter, paging included, is a String and is forwarded to getNoteList in declaration
     * order after the user id, with no parsing or checks.
     */
    @Override
    public void searchNotes(String title,
                             String categoryId,
                             String cityId,
                             String areaId,
                             String orderBy,
                             String longitude,
                             String latitude,
                             String pageNo,
                             String pageSize,
                             String type) {
        // A new search drops the answer of one still under way, so a stale page (e.g. of the city
        // before a switch) cannot replace the newer one.
        if (search != null) {
            search.dispose();
        }
        // The assignment happens inside the argument, so search already holds the new Disposable
        // before addSubscription receives it.
        addSubscription(search = ApiClient.getInstance().getService()
                .getNoteList(UserManager.getUserId(),
                        title,
                        categoryId,
                        cityId,
                        areaId,
                        orderBy,
                        longitude,
                        latitude,
                        pageNo,
                        pageSize,
                        type)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<NoteItem>>(mRootView,true) {
                    @Override
                    public void onSuccess(List<NoteItem> result) {

                        mRootView.NoteListSuccess(result);
                    }
                }));
    }


    /**
     * Sends noteId and discards both outcomes. Unlike setCity, failures are swallowed here
     * because onError skips super.
     */
    @Override
    public void praiseNote(String noteId) {

        addSubscription(ApiClient.getInstance().getService()
                .praiseNote(UserManager.getUserId(),noteId )
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView,false) {
                    // errors are ignored silently
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                }));
    }

    /**
     * Requests getAreaByGd for code. code is captured by the anonymous subscriber, so it must stay
     * effectively final. It is echoed to AreaListSuccess so each list arrives paired with the code
     * that produced it.
     */
    @Override
    public void loadAreaList(String code) {
        // Only code is sent, without the user id that most other requests in this class put first.
        addSubscription(ApiClient.getInstance().getService()
                .getAreaByGd(code)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<AreaItem>>(mRootView,false) {
                    @Override
                    public void onSuccess(List<AreaItem> result) {
                        mRootView.AreaListSuccess(result,code);
                    }
                }));
    }

    @Override
    public void loadAdverts(String code) {
        // As in loadAreaList, only code is sent, but here the code is not echoed back, so
        // AdvertListSuccess receives just the list.
        addSubscription(ApiClient.getInstance().getService()
                .getAdvertList(code)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<AdvertBean>>(mRootView,false) {
                    @Override
                    public void onSuccess(List<AdvertBean> result) {
                        mRootView.AdvertListSuccess(result);
                    }
                }));
    }

    @Override
    public void loadCategories() {
        // Calls getCategoryList, a different service method from the getNoteCategoryList used by
        // CategoryPresenter, with the user id as its only argument.
        addSubscription(ApiClient.getInstance().getService()
                .getCategoryList(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<CategoryItem>>(mRootView,false) {
                    @Override
                    public void onSuccess(List<CategoryItem> result) {
                        mRootView.CategoryListSuccess(result);
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        // getUserInfo takes only the user id, and the extracted UserBean is passed to
        // UserInfoSuccess as received.
        addSubscription(ApiClient.getInstance().getService()
                .getUserInfo(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<UserBean>(mRootView,false) {
                    @Override
                    public void onSuccess(UserBean result) {
                        mRootView.UserInfoSuccess(result);
                    }
                }));
    }

    /**
     * Requests getInviteCode for the current user and delivers the EwmBean through QrCodeSuccess.
     */
    @Override
    public void loadQrCode() {
        addSubscription(ApiClient.getInstance().getService()
                .getInviteCode(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<EwmBean>(mRootView,false) {
                    @Override
                    public void onSuccess(EwmBean result) {
                        mRootView.QrCodeSuccess(result);
                    }
                }));
    }

}
