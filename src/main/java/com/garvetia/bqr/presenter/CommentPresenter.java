/*
 * Drives the comment screen by loading top-level comments and their sub-comments, posting a reply
 * and liking a comment. Every request sends UserManager's user id first and uses extractData, so
 * subscribers receive the bare payload. Each one ends in a single CommentView callback, except
 * praiseComment, which reports nothing.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.CommentItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.CommentContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 评论Presenter
 *
 **/
public class CommentPresenter extends BasePresenter<CommentContract.CommentView> implements CommentContract.CommentPresenter {


    /**
     * Loads a page of the sub-comments under parentId, paged by pageNo and pageSize. floorId is
     * not sent with this request.
     */
    @Override
    public void loadSubComments(String parentId, long pageNo, int pageSize, String floorId) {
        // parentId goes second, ahead of the paging values, and pageNo stays a long here while
        // loadComments takes an int.
        addSubscription(ApiClient.getInstance().getService()
                .getCommentChild(UserManager.getUserId(),parentId , pageNo, pageSize)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<CommentItem.SubsBean>>(mRootView) {
                    @Override
                    public void onSuccess(List<CommentItem.SubsBean> result) {
                        // The view receives only the sub-comment list, because neither parentId
                        // nor floorId is passed back with it.
                        mRootView.CommentSubSuccess(result);
                    }
                }));

    }

    /**
     * Loads comments for houseId. The trailing "5" is sent unchanged on every call, independent
     * of pageSize.
     */
    @Override
    public void loadComments(String houseId, int pageNo, int pageSize) {
        addSubscription(ApiClient.getInstance().getService()
                .getComment(UserManager.getUserId(), houseId, pageNo, pageSize , "5")
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<CommentItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<CommentItem> result) {

                        mRootView.CommentSuccess(result);
                    }
                }));

    }

    /**
     * Likes the comment commentId. The view gets no callback
     * on success, and failures are swallowed because onError skips super.
     */
    @Override
    public void praiseComment(String commentId) {
        addSubscription(ApiClient.getInstance().getService()
                .commentPraiseUpload(UserManager.getUserId(), commentId)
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
     * Posts a reply under houseId and hands the created sub-comment to ReplyItemSuccess.
     */
    @Override
    public void addComment(String houseId, String pid, String content,String targetUser) {
        // The service takes the arguments in a different order from this method's parameters:
        // content comes before targetUser, and pid goes last.
        addSubscription(ApiClient.getInstance().getService()
                .addComment(UserManager.getUserId(),houseId,content,targetUser,pid)
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<CommentItem.SubsBean>(mRootView) {
                    @Override
                    public void onSuccess(CommentItem.SubsBean result) {
                        mRootView.ReplyItemSuccess(result);
                    }
                }));
    }
}
