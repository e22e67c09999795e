/*
 * Pairs a view whose join callback takes an int and whose list callback takes the whole
 * BaseResponse wrapper of HuoDongBean, not just its data, with a presenter typed on that view.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.HuoDongBean;

public class HuoDongContract {
    public interface HuoDongView extends IView {
        void JoinSucess(int data);
        void HouseListSuccess(BaseResponse<HuoDongBean> data);

    }

    public interface HuoDongPresenter extends IPresenter<HuoDongView> {
        void loadActivityList(String groupId);
        /**
         * position is an int, unlike the String group and house ids.
         */
        void joinActivity(String groupId, String houseId, int position);
    }
}
