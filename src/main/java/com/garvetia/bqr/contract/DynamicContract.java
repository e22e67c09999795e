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
         * name is a String that comes before the int type and page; results come back only through
         * DynamicListSuccess.
         */
        void loadDynamics(String name, int type, int page);
    }
}
