/*
 * Pairs a view of two callbacks, a CommentOrAtItem list and a data-less one, with a presenter
 * typed on that view for paging, praising and adding responses.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.CommentOrAtItem;

import java.util.List;

public class CommentOrAtContract {
    public interface ResponseView extends IView {
        void ResponseSuccess(List<CommentOrAtItem> data);
        void AddResponseSuccess();
    }
    public interface ResponsePresenter extends IPresenter<ResponseView> {
        void loadResponses(int pageNo, int pageSize);
        void praiseResponse(String responseId, String userId);

        /**
         * Seven Strings in a row, so swapped arguments still compile.
         */
        void addResponse(String userId, String noteId, String content, String id, String parentCommentId, String name, String token);
    }
}
