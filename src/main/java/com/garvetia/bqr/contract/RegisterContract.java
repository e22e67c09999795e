/*
 * Pairs a view with one data-less callback and a presenter offering two registration requests, a
 * detailed one and a basic one.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;

public class RegisterContract {
    public interface RegisterView extends IView {
        void RegisterSuccess();
    }

    public interface RegisterPresenter extends IPresenter<RegisterView> {
        /**
         * Takes registerBasic's phone, code, password and inviteCode with five account-link
         * Strings between password and inviteCode; all nine are Strings, so order must match
         * exactly.
         */
        void registerWithDetails(String phone,
                                 String code,
                                 String password,
                                 String microblogId,
                                 String wechatId,
                                 String qqId,
                                 String wechatName,
                                 String openid,
                                 String inviteCode);
        void registerBasic(String phone,
                                    String code,
                                    String password,
                                    String inviteCode);
    }
}
