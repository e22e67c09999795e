/*
 * Sends the note-detail screen's requests for note details, comment pages, reply pages, new
 * comments, and the collect, praise and attention actions, each tagged with the logged-in user id
 * from UserManager.getUserId(). Every method builds one chain on the ApiClient service, composes a
 * response transformer and then applyIoMainSchedulers, subscribes a BaseSubscriber bound to
 * mRootView and registers the result through addSubscription. Reads hand their payload to a
 * matching view callback. collectNote, praiseNote and praiseComment leave both success and error
 * empty, so the view hears nothing from them. No state is kept here beyond the inherited
 * mRootView, and no method depends on another having run first.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.ResponseItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.contract.NoteDetailsContract;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * BasePresenter is given NoteDetailsView as its view type, which is why mRootView can take
 * NoteDetailsSuccess, CommentSuccess and the other callbacks used below.
 */
public class NoteDetailPresenter extends BasePresenter<NoteDetailsContract.NoteDetailsView> implements NoteDetailsContract.NoteDetailsPresenter {

    /**
     * The subscriber is typed Object because whatever extractData yields is thrown away in
     * onSuccess.
     */
    @Override
    public void collectNote(String noteId) {
        // result and errors are ignored
        addSubscription(ApiClient.getInstance().getService()
                .collectNote(UserManager.getUserId(), noteId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView,false) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                }));
    }

    /**
     * sends the attention request for userId; handleResponse keeps the whole BaseResponse so its
     * message can be passed to AttentionSuccess
     */
    @Override
    public void attention(String userId) {
        // handleResponse replaces the extractData step used elsewhere in this class, so the
        // subscriber type becomes BaseResponse<Object> rather than the payload type.
        addSubscription(ApiClient.getInstance().getService()
                .attention(UserManager.getUserId(), userId)
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse<Object>>(mRootView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Only the message reaches the view and the data part of the response is
                        // never read; unlike registration, there is no isOk() check here, so this
                        // runs for any response handleResponse passes on.
                        mRootView.AttentionSuccess(response.getMsg());
                    }
                }));
    }

    @Override
    public void praiseNote(String noteId) {
        // result and errors are ignored
        addSubscription(ApiClient.getInstance().getService()
                .praiseNote(UserManager.getUserId(), noteId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView,false) {
                    // As in collectNote, a failed praise request is swallowed by this empty body
                    // and the view is not told.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                }));
    }

    @Override
    public void loadNoteDetails(String noteId) {
        // This is the same getNoteDetails request that NoteReleasePresenter sends; only onSuccess
        // is overridden, so failures fall through to BaseSubscriber's own onError.
        addSubscription(ApiClient.getInstance().getService()
                .getNoteDetails(UserManager.getUserId(), noteId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<NoteDetailsBean>(mRootView,false) {
                    @Override
                    public void onSuccess(NoteDetailsBean bean) {
                        // The bean is handed over as received; nothing is read from or changed in
                        // it here.
                        mRootView.NoteDetailsSuccess(bean);
                    }
                }));
    }

    @Override
    public void loadComments(String contentId, int pageNum, int pageSize) {
        // The fixed "5" is sent as the last argument after the paging values; pageNum and pageSize
        // go through unchanged, so whether pages start at 0 or 1 is set by the caller and the
        // server.
        addSubscription(ApiClient.getInstance().getService()
                .getResponseList(UserManager.getUserId(), contentId, pageNum, pageSize,"5")
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<ResponseItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<ResponseItem> list) {
                        // Only the one page just fetched is passed on; combining it with earlier
                        // pages is left to CommentSuccess.
                        mRootView.CommentSuccess(list);
                    }
                }));
    }

    @Override
    public void praiseComment(String commentId) {

        // result and errors are ignored
        addSubscription(ApiClient.getInstance().getService()
                .praiseResponse(UserManager.getUserId(), commentId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<Object>(mRootView,false) {
                    // same empty overrides as collectNote, so no base error handling runs here
                    // either
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                }));
    }

    /**
     * type and responseId are passed through as given; the created ResponseItem goes to
     * AddResponseSuccess so the view receives the new comment
     */
    @Override
    public void addComment(String noteId, String type, String content, String responseId) {

        // This uses the one-argument BaseSubscriber constructor, as the comment and reply loads
        // do, while the fire-and-forget actions and loadNoteDetails pass false as a second
        // argument.
        addSubscription(ApiClient.getInstance().getService()
                .insertResponse(UserManager.getUserId(), noteId, type, content, responseId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<ResponseItem>(mRootView) {
                    @Override
                    public void onSuccess(ResponseItem comment) {
                        // The view receives the ResponseItem taken from the response, not one
                        // built from the content argument.
                        mRootView.AddResponseSuccess(comment);
                    }
                }));

    }

    @Override
    public void loadSubComments(String noteId, int pageNum, int pageSize, String responseId) {
        // a page of the replies to responseId under the note noteId; responseId is sent last,
        // after the paging values, and the list arrives at CommentSubSuccess
        addSubscription(ApiClient.getInstance().getService()
                .getSubResponseList(UserManager.getUserId(), noteId, pageNum, pageSize,responseId)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<ResponseItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<ResponseItem> list) {
                        // Replies go to CommentSubSuccess and top-level comments to
                        // CommentSuccess, so the view can tell a reply page from a comment page by
                        // which callback fires.
                        mRootView.CommentSubSuccess(list);
                    }
                }));
    }
}
