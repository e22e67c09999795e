package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.HousesAreaItem;
import com.garvetia.bqr.bean.HousesListItem;
import com.garvetia.bqr.bean.HousesSqItem;

import java.util.List;

public class HousesListContract {
    public interface HousesListView extends IView {
        void AreaSuccess(List<HousesAreaItem> data);
        void AreaCsSuccess(List<HousesSqItem> data);
        void GetListSuccess(List<HousesListItem> data);

    }

    public interface HousesListPresenter extends IPresenter<HousesListView> {
        void loadAreaList(String areaName);
        void loadSqList(String areaCode);
        /**
         * Thirteen String filters follow page and row, so a misplaced argument still compiles.
         * isAdd comes last and is not passed back to GetListSuccess.
         */
        void loadHousesList(int page, int row, String class1, String area, String address, String class2, String toward, String fitment, String typeRoot, String typeLevel1,String name,String money,String sort,boolean isAdd);

    }
}
