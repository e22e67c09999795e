/*
 * Pairs a view with one String callback and a presenter offering three logins: phone and code,
 * third-party id and type, or phone and password.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;

public class LoginContract {
    public interface LoginView extends IView {
        void LoginSuccess(String data);
    }

    public interface LoginPresenter extends IPresenter<LoginView> {
        void loginByCode(String phone,String code);
        void loginByThird(String id, String type);
        void loginByPassword(String phone, String password);
    }
}
