/*
 * Pairs a view receiving a PkDetailsItem list with a presenter, typed on that view, whose only
 * request takes one id.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.PkDetailsItem;

import java.util.List;

public class PkDetailsContract {
    public interface PkDetailsView extends IView {
        void StartPkSuccess(List<PkDetailsItem> data);
    }

    public interface PkDetailsPresenter extends IPresenter<PkDetailsView> {
        void loadPkDetails(String id);
    }
}
