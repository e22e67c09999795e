/*
 * Pairs a view receiving ModelNavItem and HousesTypeItem lists with a presenter, typed on that
 * view, that loads them for a house.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.HousesTypeItem;
import com.garvetia.bqr.bean.ModelNavItem;

import java.util.List;

public class ModelNavContract {
    public interface ModelNavView extends IView {
        void ModelNavSuccess(List<ModelNavItem> data);
        /**
         * Passes a categoryId String alongside the list, though loadHousesType takes no parameter
         * of that name.
         */
        void HousesTypeSuccess(List<HousesTypeItem> data,String categoryId);
    }

    public interface ModelNavPresenter extends IPresenter<ModelNavView> {
        void loadModelNav(String houseId);
        void loadHousesType(String houseId, String bedroom, int pageNo, int pageSize);
    }
}
