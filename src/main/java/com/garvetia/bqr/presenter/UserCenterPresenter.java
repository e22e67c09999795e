/*
 * Presenter behind the user-center screens. Every method builds one request from ApiClient's
 * service and unwraps it in one of two ways: extractData hands the subscriber only the payload,
 * while handleResponse hands it the whole BaseResponse. Work then moves to the io scheduler and
 * delivery to the main thread. Each subscription goes to addSubscription, and each result reaches
 * exactly one view callback, so the view tells results apart by callback rather than by call. The
 * methods are independent and may be called in any order.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.CollectBean;
import com.garvetia.bqr.bean.HousesBean;
import com.garvetia.bqr.bean.MyNoteItem;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.TotalBean;
import com.garvetia.bqr.bean.UserBean;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.UserCenterContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * Presenter for the user center. Every request carries the current user id. The handleResponse
 * calls notify the view only on isOk(), except collectHouse.
 */
public class UserCenterPresenter extends BasePresenter<UserCenterContract.UserCenterView> implements UserCenterContract.UserCenterPresenter {

    /**
     * id is sent unchanged with the current user id. Removing the note from any list on screen is
     * left to DeleteNoteSuccess, since nothing is reloaded here.
     */
    @Override
    public void deleteNote(String id) {
        // Deletes the note id. DeleteNoteSuccess fires only on an ok response; otherwise nothing
        // reaches the view.
        addSubscription(ApiClient.getInstance().getService()
                .deleteNote(UserManager.getUserId(), id)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {


                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.isOk()) {
                            mRootView.DeleteNoteSuccess();
                        }
                    }
                }));
    }

    /**
     * Takes no paging arguments; the count always belongs to the user held by UserManager.
     */
    @Override
    public void loadCollectTotal() {
        // Uses noteCollectTotal and reports through MyTotalSuccess. loadTotal below uses getTotal and
        // TotalSuccess, so the two results stay on separate view callbacks.
        addSubscription(ApiClient.getInstance().getService()
                .noteCollectTotal(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<TotalBean>(mRootView, false) {
                    @Override
                    public void onSuccess(TotalBean mapTypeBean) {
                        mRootView.MyTotalSuccess(mapTypeBean);
                    }
                }));
    }

    @Override
    public void loadMyCollects(int page, int pagesize) {
        // page and pagesize pass straight through, and the whole CollectBean is handed to
        // CollectSuccess.
        addSubscription(ApiClient.getInstance().getService()
                .collectList(UserManager.getUserId(), page, pagesize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<CollectBean>(mRootView) {
                    // The parameter is named collectBeen but holds one CollectBean; any list
                    // inside it is for the view to unpack.
                    @Override
                    public void onSuccess(CollectBean collectBeen) {
                        mRootView.CollectSuccess(collectBeen);
                    }
                }));
    }

    @Override
    public void loadTotal() {
        // Requests getTotal for the current user. The result goes to TotalSuccess, not
        // MyTotalSuccess.
        addSubscription(ApiClient.getInstance().getService()
                .getTotal(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<TotalBean>(mRootView) {
                    // This uses the one-argument BaseSubscriber, while loadCollectTotal passes
                    // false, so the two totals differ in that setting even though both produce a
                    // TotalBean.
                    @Override
                    public void onSuccess(TotalBean totalBean) {
                        mRootView.TotalSuccess(totalBean);
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        // Fetches getUserInfo for the current user and reports UserInfoSuccess, built with false
        // like loadCollectTotal.
        addSubscription(ApiClient.getInstance().getService()
                .getUserInfo(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<UserBean>(mRootView, false) {
                    // The UserBean is handed over as received. Nothing is stored in UserManager
                    // here, so other screens see it only if the view keeps it.
                    @Override
                    public void onSuccess(UserBean bean) {
                        mRootView.UserInfoSuccess(bean);
                    }
                }));
    }

    @Override
    public void collectHouse(String ids) {
        // The subscriber is typed Object, so there is no isOk() check. CollectHouseSuccess fires
        // for every response that handleResponse lets through, and ids is sent as one string.
        addSubscription(ApiClient.getInstance().getService()
                .collectHouse(UserManager.getUserId(), ids)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView) {
                    // The response body is never read, so the callback carries no data back to the
                    // view.
                    @Override
                    public void onSuccess(Object object) {
                        mRootView.CollectHouseSuccess();
                    }
                }));
    }

    @Override
    public void loadMyNotes(String saveStatus, int pageNo, int pageSize, boolean isLoadMore) {
        // Notes are filtered by saveStatus and paged. MyNoteListSuccess receives the list as
        // returned.
        addSubscription(ApiClient.getInstance().getService()
                .getMyNoteList(UserManager.getUserId(), saveStatus, pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<MyNoteItem>>(mRootView) {
                    // The page is handed over without being merged, so appending it or replacing
                    // the shown list is decided in the view.
                    @Override
                    public void onSuccess(List<MyNoteItem> myNoteItems) {
                        mRootView.MyNoteListSuccess(myNoteItems);
                    }
                }));
    }

    @Override
    public void loadCollectNotes(int page, int pagesize) {
        // The paged getCollectList result goes to NoteListSuccess as a list of NoteItem.
        addSubscription(ApiClient.getInstance().getService()
                .getCollectList(UserManager.getUserId(),page,pagesize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<NoteItem>>(mRootView) {
                    // As with the other paged loads, the view decides whether this page extends or
                    // replaces what it already shows.
                    @Override
                    public void onSuccess(List<NoteItem> noteList) {
                        mRootView.NoteListSuccess(noteList);
                    }
                }));
    }

    @Override
    public void loadAttentionHouses(int page, int pagesize) {
        // The paged attentionList result goes to HousesSuccess as a single HousesBean.
        addSubscription(ApiClient.getInstance().getService()
                .attentionList(UserManager.getUserId(),page,pagesize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<HousesBean>(mRootView) {
                    // The parameter is named collectBeen but holds the HousesBean for one page of
                    // followed houses.
                    @Override
                    public void onSuccess(HousesBean collectBeen) {
                        mRootView.HousesSuccess(collectBeen);
                    }
                }));
    }

    /**
     * other_id is the user to follow. AttentionSuccess carries no data, so the view keeps or flips
     * its own follow state.
     */
    @Override
    public void attention(String other_id) {
        // Posts triplet/attention with the user id and other_id. AttentionSuccess fires only when isOk() is true.
        addSubscription(ApiClient.getInstance().getService()
                .attention(UserManager.getUserId(), other_id)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.isOk()) {
                            mRootView.AttentionSuccess();
                        }
                    }
                }));
    }

}
