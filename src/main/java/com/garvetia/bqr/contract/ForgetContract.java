/*
 * Pairs a view with one data-less callback and a presenter taking phone, new password and code
 * strings.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;

public class ForgetContract {
    public interface ForgetView extends IView {
        void ForgetSuccess();
    }

    public interface ForgetPresenter extends IPresenter<ForgetView> {
        void resetPassword(String phone,String newPassword, String code);
    }
}
