/*
 * Fetches the note category list for the current user and passes it to the ClassifyView. The
 * request is unpaged, its only argument is UserManager's user id, and the extracted list goes
 * straight to CategoryListSuccess.
 */
package com.garvetia.bqr.presenter;

import com.garvetia.bqr.base.BasePresenter;
import com.garvetia.bqr.base.BaseSubscriber;
import com.garvetia.bqr.bean.ClassifyItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.contract.ClassifyContract;
import com.garvetia.bqr.util.RxTransformers;

import java.util.List;

/**
 * 分类界面Presenter
 *
 **/
public class CategoryPresenter extends BasePresenter<ClassifyContract.ClassifyView> implements ClassifyContract.ClassifyPresenter {
    @Override
    public void loadCategoryList() {
        addSubscription(ApiClient.getInstance().getService()
                .getNoteCategoryList(UserManager.getUserId())
                .compose(RxTransformers.extractData())
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribeWith(new BaseSubscriber<List<ClassifyItem>>(mRootView) {
                    @Override
                    public void onSuccess(List<ClassifyItem> result) {
                        mRootView.CategoryListSuccess(result);
                    }
                }));
    }
}
