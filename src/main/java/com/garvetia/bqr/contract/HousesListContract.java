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
         * Eleven String filters follow pageNo and pageSize, so a misplaced argument still compiles.
         * isAdd comes last and is not passed back to GetListSuccess.
         */
        void loadHousesList(int pageNo, int pageSize, String name, String city, String district, String business, String totalPriceMin, String totalPriceMax, String model, String headPriceMin,String headPriceMax,String monthPriceMin,String monthPriceMax,boolean isAdd);

    }
}
