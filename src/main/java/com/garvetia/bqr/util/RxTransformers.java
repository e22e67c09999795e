/*
 * Provides compose() steps for request chains. One runs the work on the io scheduler and delivers
 * on the main thread. One turns any failure into an ApiException while passing the full
 * BaseResponse through. One unwraps the data and ends the chain when the response is not ok.
 */
package com.garvetia.bqr.util;

import com.garvetia.bqr.base.BaseResponse;
import com.garvetia.bqr.error.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by every request chain.
 */
public class RxTransformers {

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyIoMainSchedulers() {
        // subscribeOn decides where the upstream request runs; observeOn moves everything after
        // this point, including the subscriber, onto the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keeps the whole BaseResponse (ok or not), so the subscriber can read isOk() and getMsg().
     * Errors reach the subscriber as ApiException.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResponse() {
        // Only the error path changes here: a successful emission passes untouched, even when its
        // isOk() is false.
        return upstream -> upstream.onErrorResumeNext(
                (Throwable throwable) -> io.reactivex.Observable.error(ApiException.handleException(throwable)));
    }

    /**
     * Unwraps getData(). A response that is not ok ends the chain with an ApiException carrying
     * the server's code and message. A null data cannot travel through RxJava and ends the
     * chain with a NullPointerException (the views do not show that one).
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> extractData() {
        return upstream -> upstream.map(response -> {
            if (!response.isOk()) {
                // Throwing inside map ends the chain with onError carrying this ApiException;
                // errors already coming from upstream pass through this map unchanged.
                throw new ApiException(response.getCode(), response.getMsg());
            }
            return response.getData();
        });
    }
}
