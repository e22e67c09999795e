/*
 * Pairs a view that receives a FansItem list or a String result with a presenter, typed on that
 * view, that pages fans or acts on a user id.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.FansItem;

import java.util.List;

public class FansContract {
    public interface FansView extends IView {
        void FansSuccess(List<FansItem> data);
        void AttentionSuccess(String data);
    }

    public interface FansPresenter extends IPresenter<FansView> {
        void loadFans(int pageNo, int pageSize);
        void attentionUser(String id);
    }
}
