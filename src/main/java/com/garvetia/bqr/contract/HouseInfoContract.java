/*
 * Pairs a house-information view of six callbacks, some carrying beans and some carrying nothing,
 * with a presenter typed on that view for house requests.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.AppointBean;
import com.garvetia.bqr.bean.CountBean;
import com.garvetia.bqr.bean.CouponItem;
import com.garvetia.bqr.bean.HousesListItem;

import java.util.List;

public class HouseInfoContract {
    public interface HouseInfoView extends IView {
        void GetInfoSuccess(HousesListItem data);
        void AppointSuccess(AppointBean data);
        void getCouponListSuccess(List<CouponItem> data);
        /**
         * AttentionSuccess and PraiseSuccess carry no data, so the view learns only that the call
         * succeeded.
         */
        void AttentionSuccess();
        void PraiseSuccess();
        void CountSuccess(CountBean data);
    }

    public interface HouseInfoPresenter extends IPresenter<HouseInfoView> {
        void attentionHouse(String houseId);
        /**
         * Sent as the request's commercialId, date1 and num.
         */
        void appointHouse(String commercialId, String date, String num);
        void praiseHouse(String houseId);
        /**
         * Takes a userId beside the houseId, unlike attentionHouse, praiseHouse and
         * loadCouponList, which take only the house id.
         */
        void loadHouseInfo(String houseId, String userId);
        void loadCouponList(String houseId);
        void loadCount();
    }
}
