/*
 * Pairs a view that receives either an AttentionItem list or a String result with a presenter,
 * typed on that view, that pages the list or adds one id.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.AttentionItem;

import java.util.List;

public class AttentionContract {
    public interface AttentionView extends IView {
        void AttentionSuccess(List<AttentionItem> data);
        void AddAttentionSuccess(String data);
    }

    public interface AttentionPresenter extends IPresenter<AttentionView> {
        void loadAttentionList(int pageNo, int pageSize);
        void addAttention(String id);
    }
}
