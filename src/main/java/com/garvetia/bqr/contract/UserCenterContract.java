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
         * MyTotalSuccess and TotalSuccess both carry TotalBean; loadTotal is the only total
         * request declared here.
         */
        void TotalSuccess(TotalBean data);
        /**
         * Carries no data; the view learns only that clearCache succeeded.
         */
        void ClearSuccess();
        void CollectSuccess(CollectBean data);
        void SignSuccess();
        void MyNoteListSuccess(List<MyNoteItem> data);
        void HousesSuccess(HousesBean data);
        void CollectHouseSuccess();
    }

    public interface UserCenterPresenter extends IPresenter<UserCenterView> {
        void loadUserInfo(String userId);
        void loadUserById(String workId);
        void loadTotal();

        void collectHouse(String id);
        void loadHouses(int data, int type);
        void loadMyCollects(int data, int type);
        void sign();
        void loadCollectList(int data, int type);
        void clearCache();
        /**
         * Parameter order is name, row, page, which differs from the page-then-row order in
         * HousesListContract.
         */
        void loadMyNotes(String name, int row, int page, boolean isAdd);
    }
}
