/*
 * Callbacks a screen provides for loading, messages and API errors.
 */
package com.garvetia.bqr.base.sp;

import com.garvetia.bqr.error.ApiException;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onError(ApiException e);

}
