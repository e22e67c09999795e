/*
 * Drives the note release screen. It looks up an area by code, loads an existing note's details
 * and the note tip, fetches an upload token for a file, and sends either a new note or an update
 * to an existing one. Every method builds one request on the ApiClient service, composes
 * extractData and applyIoMainSchedulers, subscribes a BaseSubscriber bound to mRootView and
 * registers it with addSubscription. insertNote and updateNote share the insertNoteSuccess
 * callback, and both also send API failures to NoteError after the base handling. getQiniuToken
 * hands the file and extType from its call back with the token, without the presenter storing
 * anything.
 */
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
 * presenter for releasing a note: area lookup, note details, note tip, upload token and the
 * insert and update requests
 */
public class NoteReleasePresenter extends  BasePresenter<ReleaseContract.ReleaseView> implements ReleaseContract.Presenter {
    @Override
    public void getArea(String code) {
        // The code is passed unchanged to getAreaInfoByGd, and this is the one request in the
        // class sent without the logged-in user id.
        addSubscription(ApiClient.getInstance().getService()
                .getAreaInfoByGd(code)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<AreaItem>(mRootView) {
                    @Override
                    public void onSuccess(AreaItem item) {
                        // The single AreaItem from extractData goes to AreaSuccess as received.
                        mRootView.AreaSuccess(item);
                    }
                }));
    }

    @Override
    public void getNoteDetails(String noteId) {
        // This is the same request as NoteDetailPresenter.loadNoteDetails, but the result goes to
        // the release view's NoteDetailsSuccess.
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
    public void updateNote(String id, String title, String content, String cityId, String areaId, String categoryId, String type, String logo, String longitude, String latitude, String filePath, String saveStatus, String talkId, int logoWidth, int logoHeight, String publishAddress) {
        // the note's id goes first and the logged-in user id second
        addSubscription(ApiClient.getInstance().getService()
                .updateNote(id, UserManager.getUserId(), title, content, cityId, areaId, categoryId, type, logo, longitude,
                        latitude, filePath, saveStatus, talkId, logoWidth, logoHeight, publishAddress)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<RleaseNoteBean>(mRootView,false) {
                    @Override
                    public void onSuccess(RleaseNoteBean rleaseNoteBean) {
                        // An update reports success through insertNoteSuccess, the callback
                        // insertNote also uses, so the view handles both outcomes on one path and
                        // gets a RleaseNoteBean either way.
                        mRootView.insertNoteSuccess(rleaseNoteBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // super.onError runs first so BaseSubscriber's usual error handling still
                        // happens; only then are the message and the numeric code passed on, which
                        // lets the view branch on the code.
                        super.onError(e);
                        mRootView.NoteError(e.getMessage(),e.getCode());
                    }
                }));
    }

    @Override
    public void getNoteTip() {
        // same request and callback as SettingsPresenter.loadNoteTip
        addSubscription(ApiClient.getInstance().getService()
                .getNoteTip(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<NoteTipBean>(mRootView) {
                    @Override
                    public void onSuccess(NoteTipBean noteTipBean) {
                        // The NoteTipBean is passed to the view as received.
                        mRootView.NoteTipSuccess(noteTipBean);
                    }
                }));
    }

    @Override
    public void insertNote(String title, String content, String cityId, String areaId, String categoryId, String type, String logo, String longitude, String latitude, String filePath, String saveStatus, String talkId, int logoWidth, int logoHeight, String publishAddress) {
        // a new note: the logged-in user id leads and no note id is sent
        addSubscription(ApiClient.getInstance().getService()
                .insertNote(UserManager.getUserId(), title, content, cityId, areaId, categoryId, type, logo, longitude,
                        latitude, filePath, saveStatus, talkId, logoWidth, logoHeight, publishAddress)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<RleaseNoteBean>(mRootView,false) {
                    @Override
                    public void onSuccess(RleaseNoteBean rleaseNoteBean) {
                        // A new note also yields a RleaseNoteBean through insertNoteSuccess, so
                        // the view cannot tell from the callback alone whether it followed an
                        // insert or an update.
                        mRootView.insertNoteSuccess(rleaseNoteBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // as in updateNote, base handling runs before NoteError
                        super.onError(e);
                        mRootView.NoteError(e.getMessage(),e.getCode());
                    }
                }));
    }

    /**
     * width and height arrive as strings and go into the request after extType, with the logged-in
     * user id leading.
     */
    @Override
    public void getQiniuToken(String extType, String file, String width, String height) {
        // file is not part of the request; it is handed to QiNiuToKenSuccess with extType so the
        // callback gets the token together with its file
        addSubscription(ApiClient.getInstance().getService()
                .getQiniuToken(UserManager.getUserId(), extType, width, height)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<ReleaseBean>(mRootView,false) {
                    @Override
                    public void onSuccess(ReleaseBean response) {
                        // file and extType come from this call's parameters, which the anonymous
                        // subscriber captures, so each token arrives paired with the arguments of
                        // the request that fetched it.
                        mRootView.QiNiuToKenSuccess(response,file,extType);
                    }
                }));
    }
}
