/*
 * Offers two buttons. The report button closes the popup and opens ReportActivity with the id
 * given to the constructor, and the cancel button only closes it. ButterKnife binds both buttons
 * in onViewCreated and routes their clicks to onViewClicked.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.ui.activity.home.ReportActivity;

import razerdp.basepopup.BasePopupWindow;

public class ReportPopup extends BasePopupWindow {
    @BindView(R.id.report_bt)
    LinearLayout reportBt;
    @BindView(R.id.dismiss_bt)
    LinearLayout dismissBt;
    String reportId;


    public ReportPopup(Context context, String id) {
        super( context);
        setContentView(onCreateContentView());
        // reportId is read only when the report button is clicked, so setting it after
        // setContentView is enough.
        this.reportId=id;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_report);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        ButterKnife.bind(this,contentView);
    }

    @OnClick({R.id.dismiss_bt, R.id.report_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss_bt:   //取消
                dismiss();
                break;
            case R.id.report_bt:    //举报
                dismiss();
                Bundle bundle=new Bundle();
                // The id travels in the Bundle under the key "id"; a null id is stored as null.
                bundle.putString("id",reportId);
                ActivityUtils.startActivity(bundle,ReportActivity.class);
                break;
        }
    }
}
