package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.CommentItem;

import java.util.List;

public class CommentContract {
    public interface CommentView extends IView {
        void CommentSuccess(List<CommentItem> data);
        /**
         * Sub-comments use CommentItem.SubsBean, the same type that ReplyItemSuccess returns.
         */
        void CommentSubSuccess(List<CommentItem.SubsBean> data);
        void ReplyItemSuccess(CommentItem.SubsBean res);
    }

    public interface CommentPresenter extends IPresenter<CommentView> {
        void praiseComment(String commentId);
        void loadComments(String houseId, int pageNo, int pageSize);
        void addComment(String houseId, String pid, String content, String targetUser);
        /**
         * pageNo is a long here while the other page numbers in this contract are ints, so callers
         * must convert it.
         */
        void loadSubComments(String parentId, long pageNo, int pageSize, String floorId);
    }
}
