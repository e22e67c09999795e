package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.CollectBean;
import com.garvetia.bqr.bean.HousesBean;
import com.garvetia.bqr.bean.MyNoteItem;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.TotalBean;
import com.garvetia.bqr.bean.UserBean;

import java.util.List;

public class UserCenterContract {
    public interface UserCenterView extends IView {
        void UserInfoSuccess(UserBean data);
        void NoteListSuccess(List<NoteItem> data);
        void MyTotalSuccess(TotalBean data);
        /**
         * MyTotalSuccess and TotalSuccess both carry TotalBean; loadCollectTotal answers through
         * MyTotalSuccess, loadTotal through this one.
         */
        void TotalSuccess(TotalBean data);
        /**
         * Carries no data; the view learns only that deleteNote succeeded.
         */
        void DeleteNoteSuccess();
        void CollectSuccess(CollectBean data);
        void AttentionSuccess();
        void MyNoteListSuccess(List<MyNoteItem> data);
        void HousesSuccess(HousesBean data);
        void CollectHouseSuccess();
    }

    public interface UserCenterPresenter extends IPresenter<UserCenterView> {
        void deleteNote(String noteId);
        void attention(String userId);
        void loadCollectTotal();

        void collectHouse(String id);
        void loadCollectNotes(int pageNo, int pageSize);
        void loadMyCollects(int pageNo, int pageSize);
        void loadUserInfo();
        void loadAttentionHouses(int pageNo, int pageSize);
        void loadTotal();
        /**
         * Parameter order is saveStatus, pageNo, pageSize, which differs from the page-then-row order in
         * HousesListContract.
         */
        void loadMyNotes(String saveStatus, int pageNo, int pageSize, boolean isLoadMore);
    }
}
