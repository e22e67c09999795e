package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.TopicItem;

import java.util.List;

public class TopicContract {
    public interface TopicView extends IView {
        void TopicListSuccess(List<TopicItem> data);
    }

    public interface TopicPresenter extends IPresenter<TopicView> {
        /**
         * areaCode comes first, then the int pageNo and pageSize; results arrive only through
         * TopicListSuccess.
         */
        void loadTopicList(String areaCode, int pageNo, int pageSize);
    }
}
