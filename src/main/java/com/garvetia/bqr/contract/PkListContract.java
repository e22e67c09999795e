/*
 * Pairs a view receiving a PkItem list or a data-less drop result with a presenter, typed on that
 * view, that pages or drops by id.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.PkItem;

import java.util.List;

public class PkListContract {
    public interface PkListView extends IView {
        void GetPkListSuccess(List<PkItem> data);
        void DropSuccess();
    }

    public interface PkListPresenter extends IPresenter<PkListView> {
        void loadPkList(int pageNo, int pageSize);
        void dropPk(String id);
    }
}
