/*
 * Keeps a view reference between attachView and detachView and gathers the Rx subscriptions that
 * presenters start, so they can be cleared mid-life or disposed when the view detaches.
 */
package com.garvetia.bqr.base;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected V mRootView;
    
    @Override
    public void attachView(V v) {
        this.mRootView = v;
    }
    
    /**
     * The container stays in place and usable here; detachView sets it to null, and
     * addSubscription then starts a new one.
     */
    public void cancelRequest() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
    
    @Override
    public void detachView() {
        mRootView = null;
        if (mCompositeDisposable != null) {
            // A disposed container would dispose anything added later at once, so it is dropped
            // and addSubscription builds a fresh one.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
    
    public void addSubscription(Disposable disposable) {
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        this.mCompositeDisposable.add(disposable);
    }
}
