/*
 * Declares the MVP pair for the publish screen. The view asks the presenter for areas, the note
 * being edited, the tip, upload tokens and the final insert or update. The presenter answers
 * through the matching view callback, or through NoteError with a message and a code. Tokens are
 * requested one file at a time, so file and extType come back with each token to tell the replies
 * apart.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.AreaItem;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.NoteTipBean;
import com.garvetia.bqr.bean.ReleaseBean;
import com.garvetia.bqr.bean.RleaseNoteBean;

/**
 * Publishing (or editing) a note: area lookup, note details, note tip, upload token and the two
 * insert and update requests.
 */
public class ReleaseContract {
    public interface ReleaseView extends IView {
        /**
         * Delivers the areas for the code passed to getArea.
         */
        void AreaSuccess(AreaItem item);

        /**
         * Upload token for one file; file and extType are passed back as given to getQiniuToken.
         */
        void QiNiuToKenSuccess(ReleaseBean releaseBean, String file, String extType);

        /**
         * Failure callback with a readable message and a numeric code.
         */
        void NoteError(String msg, int code);

        void NoteTipSuccess(NoteTipBean noteTipBean);

        void NoteDetailsSuccess(NoteDetailsBean noteDetailsBean);

        void insertNoteSuccess(RleaseNoteBean rleaseNoteBean);
    }

    public interface Presenter extends IPresenter<ReleaseView> {
        void getArea(String code);

        void getNoteDetails(String noteId);

        /**
         * Takes the same fields as insertNote plus the id of the note to change. Only logoWidth
         * and logoHeight are ints; everything else is a String.
         */
        void updateNote(String id, String title, String content, String cityId, String areaId, String categoryId,
                        String type, String logo, String longitude, String latitude, String filePath,
                        String saveStatus, String talkId, int logoWidth, int logoHeight, String publishAddress);

        void insertNote(String title, String content, String cityId, String areaId, String categoryId,
                        String type, String logo, String longitude, String latitude, String filePath,
                        String saveStatus, String talkId, int logoWidth, int logoHeight, String publishAddress);

        void getNoteTip();

        /**
         * width and height are text here, unlike the int logo size passed to insertNote and
         * updateNote.
         */
        void getQiniuToken(String extType, String file, String width, String height);
    }
}
