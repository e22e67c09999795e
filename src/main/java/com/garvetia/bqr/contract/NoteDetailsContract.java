package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.ResponseItem;

import java.util.List;

public class NoteDetailsContract {
    public interface NoteDetailsView extends IView {
        void CommentSuccess(List<ResponseItem> data);
        void CommentSubSuccess(List<ResponseItem> data);
        void AttentionSuccess(String data);
        /**
         * A new reply comes back as a ResponseItem, the same type used for comment lists here.
         */
        void AddResponseSuccess(ResponseItem req);
        void NoteDetailsSuccess(NoteDetailsBean data);
    }

    public interface NoteDetailsPresenter extends IPresenter<NoteDetailsView> {
        void loadNoteDetails(String id);
        void loadComments(String noteId, int pageNo, int pageSize);
        /**
         * Likes the response responseId; the view gets no callback.
         */
        void praiseComment(String responseId);
        void addComment(String noteId, String type, String content, String responseId);
        /**
         * A page of the replies to the response responseId under the note noteId, the paging
         * values between the two ids.
         */
        void loadSubComments(String noteId, int pageNo, int pageSize, String responseId);
        void collectNote(String id);
        void praiseNote(String id);
        void attention(String id);
    }
}
