/*
 * Pairs a view interface of success callbacks for terms, privacy-policy text and NoteTipBean data
 * with a presenter interface typed on that view through IPresenter.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.bean.NoteTipBean;

public class AgreementContract {
    public interface AgreementView extends IView {
        void TermSuccess(String data);
        void PrivacyPolicySuccess(String data);
        void NoteTipSuccess(NoteTipBean data);
    }

    public interface AgreementPresenter extends IPresenter<AgreementView> {
        void loadTerms();
        void loadPrivacyPolicy();
        void loadNoteTip();
    }
}
