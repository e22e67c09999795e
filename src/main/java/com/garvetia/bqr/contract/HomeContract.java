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
        void AreaListSuccess(List<AreaItem> data,String areaCode);
    }

    public interface HomePresenter extends IPresenter<HomeView> {
        void loadCategories();
        void loadNoteList(String value);

        void loadUser(String workId);
        void loadAdverts(String type);

        /**
         * Takes no arguments; the result arrives as a UserBean through UserInfoSuccess.
         */
        void loadQrCode();
        void loadAreas();

        void loadAreaByCode(String areaCode);

        /**
         * All ten filters are Strings, including the numeric-looking ones. The compiler cannot
         * catch arguments given in the wrong order.
         */
        void searchHouses(String cityCode, String areaCode, String amount, String livingRoom, String height, String toward, String fitment, String minSquare, String maxSquare, String houseName);
    }
}
