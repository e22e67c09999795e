/*
 * Pairs a view whose single callback carries no data with a presenter taking phone and type
 * strings.
 */
package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;

public class CodeContract {
    public interface CodeView extends IView {
        void CodeSuccess();
    }

    public interface CodePresenter extends IPresenter<CodeView> {
        void sendCode(String phone,String type);
    }
}
