/*
 * Contract for presenters that attach to and release an IView.
 */
package com.garvetia.bqr.base.sp;

public interface IPresenter<V extends IView> {

    void attachView(V v);

    void detachView();
}
