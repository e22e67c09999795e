/*
 * Pairs a view for house-type details with a presenter, typed on that view, for counts, model
 * info, collecting, appointments and adding entries.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.AppointBean;
import com.garvetia.bqr.bean.HousesTypeBean;

public class HousesDetailContract {
    public interface HousesDetailView extends IView {
        /**
         * loadPkNum takes no arguments, and its count arrives here as a plain int.
         */
        void NumSuccess(int data);
        void GetModelInfoSuccess(HousesTypeBean data);
        void AddPkSuccess();
        void CollectHouseSuccess();
        void AppointSuccess(AppointBean appoint);
    }

    public interface HousesDetailPresenter extends IPresenter<HousesDetailView> {
        void loadPkNum();
        void loadModelInfo(String id);
        void collectHouse(String id);
        /**
         * Same String shape as appointHouse in HouseInfoContract; AppointSuccess receives an
         * AppointBean.
         */
        void appointHouse(String commercialId, String date, String num);
        void addPk(String id);
    }
}
