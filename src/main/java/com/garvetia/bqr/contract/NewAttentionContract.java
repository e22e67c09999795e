/*
 * Pairs a view receiving a NewAttentionItem list or a String result with a presenter, typed on
 * that view, that pages the list or adds one id.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.NewAttentionItem;

import java.util.List;

public class NewAttentionContract {
    public interface NewAttentionView extends IView {
        void AttentionSuccess(List<NewAttentionItem> data);
        void NewAttentionSuccess(String data);
    }

    public interface NewAttentionPresenter extends IPresenter<NewAttentionView> {
        void loadNewAttentionList(int pageNo, int pageSize);
        void addNewAttention(String id);
    }
}
