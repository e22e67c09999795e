/*
 * Adapts an RxJava observer to an IView screen. On subscribe it checks the thread and the network
 * and may show a loading indicator. Each item hides the indicator and goes to the subclass's
 * onSuccess. Errors become an ApiException that reaches both the subclass hook and the view. With
 * a null view, only the network check in onStart still acts.
 */
package com.garvetia.bqr.base;

import android.os.Looper;

import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.error.ApiException;
import com.garvetia.bqr.log.LogUtils;
import com.garvetia.bqr.util.UiUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
	private IView mRootView;
	/**
	 * When false, onStart skips showLoading, though onNext, onError and onComplete still call
	 * hideLoading.
	 */
	private boolean autoShowLoading = true;

	public BaseSubscriber(IView rootView) {
		this.mRootView = rootView;
	}



	public BaseSubscriber(IView rootView, boolean autoShow) {
		this.mRootView = rootView;
		this.autoShowLoading = autoShow;
	}

	@Override
	public void onError(Throwable e) {
		// Without a view the error is dropped silently, including the subclass hook.
		if (mRootView == null) {
			return;
		}
		if (e instanceof ApiException) {
			LogUtils.logInfo("--> e instanceof ApiException err:"+e);
			ApiException httpException = (ApiException) e;
			onError(httpException);
			mRootView.onError(httpException);
			mRootView.showMessage(e.getMessage());
		} else {
			LogUtils.logInfo("--> e !instanceof ApiException err:"+e);
			// Non-API failures are converted first, so the hook, the view and the message all see
			// one ApiException type.
			ApiException httpException = ApiException.handleException(e);
			onError(httpException);
			mRootView.onError(httpException);
			mRootView.showMessage(httpException.getMessage());
		}
		mRootView.hideLoading();
	}


	/**
	 * Subclass hook, called before the view's own onError.
	 */
	public void onError(ApiException e) {

	}

	@Override
	public void onNext(T t) {
		if (mRootView != null) {
			mRootView.hideLoading();
			onSuccess(t);
		}
	}

	/**
	 * Success: 成功后返回数据
	 */
	public abstract void onSuccess(T data);


	/**
	 * 进行耗时操作：显示加载框
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Off the main thread neither the network check nor the loading indicator runs.
		if(!isMainThread()){
			return;
		}
		if (!UiUtils.isNetworkAvailable(ZtLib.getInstance().getContext())) {//网络异常
			// Disposing here cancels the subscription before any request result arrives.
			dispose();
			if (mRootView != null) {
				mRootView.showMessage("手机网络异常");
			}
			return;
		}
		if (mRootView != null&&autoShowLoading) {
			mRootView.showLoading();
		}
	}

	private boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	@Override
	public void onComplete() {
		if (mRootView != null) {
			mRootView.hideLoading();
		}
	}
}
