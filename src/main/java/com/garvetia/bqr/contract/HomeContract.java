/*
 * Pairs a home-screen view of six success callbacks, covering categories, notes, user info,
 * adverts, a QR code and areas, with a presenter typed on that view through IPresenter.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.AdvertBean;
import com.garvetia.bqr.bean.AreaItem;
import com.garvetia.bqr.bean.CategoryItem;
import com.garvetia.bqr.bean.EwmBean;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.UserBean;

import java.util.List;

public class HomeContract {
    public interface HomeView extends IView {
        void CategoryListSuccess(List<CategoryItem> data);
        void NoteListSuccess(List<NoteItem> data);
        void UserInfoSuccess(UserBean data);
        void AdvertListSuccess(List<AdvertBean> data);
        void QrCodeSuccess(EwmBean data);
        /**
         * Unlike every other callback here, passes a String areaCode along with the data, so the
         * receiver gets the code together with the list.
         */
        void AreaListSuccess(List<AreaItem> data,String areaCode);
    }

    public interface HomePresenter extends IPresenter<HomeView> {
        void loadCategories();
        void praiseNote(String noteId);

        void loadAreaList(String areaCode);
        void loadAdverts(String cityCode);

        /**
         * Takes no arguments; the result arrives as a UserBean through UserInfoSuccess.
         */
        void loadUserInfo();
        void loadQrCode();

        void setCity(String areaCode);

        /**
         * All ten arguments are Strings, paging included, so callers pass page numbers as text,
         * unlike the int paging in the other contracts, and a misplaced argument still compiles.
         */
        void searchNotes(String title, String categoryId, String cityId, String areaId, String orderBy, String longitude, String latitude, String pageNo, String pageSize, String type);
    }
}
