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
        void loadComments(String noteId);
        void loadSubComments(String parentId, int page, int type);
        void addComment(String id, String content, String token, String type);
        /**
         * id is a long here while the other ids in this contract are Strings, so callers must
         * convert it.
         */
        void replyComment(String parentId, long id, int type, String content);
    }
}
