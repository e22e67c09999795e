/*
 * Pairs a view with a single callback taking a ClassifyItem list and a presenter, typed on that
 * view, whose only request takes no arguments.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.ClassifyItem;

import java.util.List;

public class ClassifyContract {
    public interface ClassifyView extends IView {
        void CategoryListSuccess(List<ClassifyItem> data);
    }

    public interface ClassifyPresenter extends IPresenter<ClassifyView> {
        void loadCategoryList();
    }
}
