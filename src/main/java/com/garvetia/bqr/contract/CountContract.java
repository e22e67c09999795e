package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.CountBean;
import com.garvetia.bqr.bean.SystemItem;

import java.util.List;

public class CountContract {
    public interface CountView extends IView {
        void CountSuccess(CountBean data);
        void SystemListSuccess(List<SystemItem> data);
    }

    public interface CountPresenter extends IPresenter<CountView> {
        void loadCount();
        /**
         * Takes an extra isAdd flag besides pageNo and pageSize. SystemListSuccess receives only the
         * list, so the flag is not passed back.
         */
        void loadSystemList(int pageNo, int pageSize, boolean isAdd);
    }
}
