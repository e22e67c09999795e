/*
 * Pairs a view that receives a CollectItem list with a presenter, typed on that view, that
 * requests one page by number and size.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.CollectItem;

import java.util.List;

public class CollectContract {
    public interface CollectView extends IView {
        void CollectSuccess(List<CollectItem> data);
    }

    public interface CollectPresenter extends IPresenter<CollectView> {
        void loadCollectList(int pageNo, int pageSize);
    }
}
