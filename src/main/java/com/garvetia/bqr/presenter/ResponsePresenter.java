/*
 * Handles the replies screen: it pages through the current user's replies and mentions, posts a
 * reply and likes one. addResponse and praiseResponse choose between two service calls by the type
 * string. "0" takes the comment endpoints shared with CommentPresenter, and any other value takes
 * the response endpoints. Both posting paths end in the same argument-less AddResponseSuccess, and
 * both like paths discard success and failure alike.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.CommentItem;
import com.garvetia.bqr.bean.CommentOrAtItem;
import com.garvetia.bqr.bean.ResponseItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.CommentOrAtContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 回复界面Presenter
 *
 **/
public class ResponsePresenter extends BasePresenter<CommentOrAtContract.ResponseView> implements CommentOrAtContract.ResponsePresenter {


    @Override
    public void loadResponses(int pageNo, int pageSize) {

        // The paging values go to noticeResponse unchanged, and the extracted CommentOrAtItem list
        // reaches ResponseSuccess as is.
        addSubscription(ApiClient.getInstance().getService()
                .noticeResponse(UserManager.getUserId(), pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<CommentOrAtItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<CommentOrAtItem> result) {
                        mRootView.ResponseSuccess(result);
                    }
                }));
    }

    /**
     * type must be non-null, and so must recId in the "0" branch, because equals is called on
     * them.
     */
    @Override
    public void addResponse(String receiver,
                  String rec_nickname ,
                  String rec_content  ,
                  String rec_parent   ,
                  String type         ,
                  String commentId    ,
                  String recId
                                               )
    {

        // The comparison is exact, so only "0" selects this branch and any other value, such as
        // "1" or " 0", goes to insertResponse.
        if (type.equals("0")) {
            // receiver, rec_content and rec_parent fill the places that
            // CommentPresenter.addComment gives to houseId, content and targetUser. The last
            // argument is recId unless it equals "0", and then it is commentId: recId "7" sends
            // "7", while recId "0" with commentId "42" sends "42".
            addSubscription(ApiClient.getInstance().getService()
                   .addComment(UserManager.getUserId(),
                               receiver,
                               rec_content,
                               rec_parent,
                               !recId.equals("0") ? recId : commentId)
                    .compose(RxTransformers.extractData())
                    .compose(RxTransformers.applyIoMainSchedulers())
                    .subscribeWith(new BaseSubscriber<CommentItem.SubsBean>(mRootView,false) {
                        @Override
                        public void onSuccess(CommentItem.SubsBean result) {
                            // The returned SubsBean is not passed on, so the view is only told
                            // that a reply succeeded.
                            mRootView.AddResponseSuccess();
                        }
                    }));
        }else {
            // The third argument is always "1" here, whatever the non-"0" type was, commentId is
            // sent last, and recId plays no part in this branch.
            addSubscription(ApiClient.getInstance().getService()
                    .insertResponse(UserManager.getUserId(),
                                receiver,
                                "1",
                                rec_content,
                                commentId)
                    .compose(RxTransformers.extractData())
                    .compose(RxTransformers.applyIoMainSchedulers())
                    .subscribeWith(new BaseSubscriber<ResponseItem>(mRootView,false) {
                        @Override
                        public void onSuccess(ResponseItem result) {
                            // As in the other branch, the ResponseItem is dropped and only the
                            // bare success callback fires.
                            mRootView.AddResponseSuccess();
                        }
                    }));
        }
    }

    @Override
    public void praiseResponse(String commentId, String type) {
        // Type "0" likes through commentPraiseUpload, the same call as
        // CommentPresenter.praiseComment, and any other value uses praiseResponse; both send
        // commentId after the user id.
        if (type.equals("0")) {
            addSubscription(ApiClient.getInstance().getService()
                    .commentPraiseUpload(UserManager.getUserId(),
                                commentId)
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
        }else {
            addSubscription(ApiClient.getInstance().getService()
                    .praiseResponse(UserManager.getUserId(),
                                commentId)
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
    }
}
