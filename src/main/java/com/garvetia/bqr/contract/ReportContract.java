package com.garvetia.bqr.contract;

import com.garvetia.bqr.base.sp.IPresenter;
import com.garvetia.bqr.base.sp.IView;

public class ReportContract {
    public interface ReportView extends IView {
        void ReportSuccess();
    }

    public interface ReportPresenter extends IPresenter<ReportView> {
        /**
         * All four arguments are Strings, with noteId first and reportType last.
         */
        void submitReport(String noteId, String content, String description, String reportType);
    }
}
