package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.DynamicItem;

import java.util.List;

public class DynamicContract {
    public interface DynamicView extends IView {
        void DynamicListSuccess(List<DynamicItem> data);
    }

    public interface DynamicPresenter extends IPresenter<DynamicView> {
        /**
         * houseId is a String before the int page and page size; results come back only through
         * DynamicListSuccess.
         */
        void loadDynamics(String houseId, int pageNo, int pageSize);
    }
}
