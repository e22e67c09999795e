package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.AreaItem;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.NoteTipBean;
import com.garvetia.bqr.bean.ReleaseBean;
import com.garvetia.bqr.bean.RleaseNoteBean;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.ReleaseContract;
import com.garvetia.bqr.error.ApiException;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

/**
 * presenter for releasing a note: area lookup, note details, note tip, upload token and the two
 * insert requests
 */
public class NoteReleasePresenter extends  BasePresenter<ReleaseContract.ReleaseView> implements ReleaseContract.Presenter {
    @Override
    public void getArea(String code) {
        // area lookup by code; no user id is sent
        addSubscription(ApiClient.getInstance().getService()
                .getAreaInfoByGd(code)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<AreaItem>(mRootView) {
                    @Override
                    public void onSuccess(AreaItem item) {
                        mRootView.AreaSuccess(item);
                    }
                }));
    }

    @Override
    public void getNoteDetails(String noteId) {
        addSubscription(ApiClient.getInstance().getService()
                .getNoteDetails(UserManager.getUserId(), noteId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<NoteDetailsBean>(mRootView,false) {
                    @Override
                    public void onSuccess(NoteDetailsBean bean) {
                        mRootView.NoteDetailsSuccess(bean);
                    }
                }));
    }

    @Override
    public void insertNote(String userId, String title, String content, String cover, String images, String type, String area, String category, String tag, String topic, String licenseNo, String licenseDate, String licensePhoto, int isSimple, int isAllow, String pid) {
        // the caller's userId goes first and the logged-in user id second; insertNoteSimple sends
        // them in the other order
        addSubscription(ApiClient.getInstance().getService()
                .updateNote(userId, UserManager.getUserId(), title, content, cover, images, type, area, category, tag,
                        topic, licenseNo, licenseDate, licensePhoto, isSimple, isAllow, pid)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<RleaseNoteBean>(mRootView,false) {
                    @Override
                    public void onSuccess(RleaseNoteBean rleaseNoteBean) {
                        mRootView.insertNoteSuccess(rleaseNoteBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // super runs first so the base handling still applies; the view then also
                        // gets the message and code
                        super.onError(e);
                        mRootView.NoteError(e.getMessage(),e.getCode());
                    }
                }));
    }

    @Override
    public void getNoteTip() {
        // same request and callback as SettingsPresenter.loadPrivacyPolicy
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
    public void insertNoteSimple(String id, String title, String content, String cover, String images, String type, String area, String category, String tag, String topic, String licenseNo, String licenseDate, int isSimple, int isAllow, String pid) {
        // unlike insertNote there is no licensePhoto, and the logged-in user id leads, followed by
        // id
        addSubscription(ApiClient.getInstance().getService()
                .insertNote(UserManager.getUserId(), id,title, content, cover, images, type, area, category, tag,
                        topic, licenseNo, licenseDate, isSimple, isAllow, pid)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<RleaseNoteBean>(mRootView,false) {
                    @Override
                    public void onSuccess(RleaseNoteBean rleaseNoteBean) {
                        mRootView.insertNoteSuccess(rleaseNoteBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // as in insertNote, base handling runs before NoteError
                        super.onError(e);
                        mRootView.NoteError(e.getMessage(),e.getCode());
                    }
                }));
    }

    @Override
    public void getQiniuToken(String name, String file, String param, String size) {
        // file is not part of the request; it is handed to QiNiuToKenSuccess with name so the
        // callback gets the token together with its file
        addSubscription(ApiClient.getInstance().getService()
                .dataTatol(UserManager.getUserId(), name, param, size)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<ReleaseBean>(mRootView,false) {
                    @Override
                    public void onSuccess(ReleaseBean response) {
                        mRootView.QiNiuToKenSuccess(response,file,name);
                    }
                }));
    }
}
