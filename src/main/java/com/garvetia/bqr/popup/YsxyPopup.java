/*
 * Shows a popup with two text links and two buttons, with all four clicks routed by ButterKnife to
 * one onClick method. Each link opens ProtocolActivity with a different "type" extra. The dismiss
 * button only closes the popup. The submit button closes it and stores false under the "ysxy" key
 * through SPUtils.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.ui.activity.login.ProtocolActivity;

import razerdp.basepopup.BasePopupWindow;

public class YsxyPopup extends BasePopupWindow {

    @BindView(R.id.fwxy_bt)
    TextView fwxyBt;
    @BindView(R.id.yszc_bt)
    TextView yszcBt;
    @BindView(R.id.dismiss_bt)
    LinearLayout dismissBt;
    @BindView(R.id.submit_bt)
    LinearLayout submitBt;

    public YsxyPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_ysxy);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Without this call, none of the four views has a click listener, so nothing in the popup
        // responds.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.fwxy_bt, R.id.yszc_bt, R.id.dismiss_bt, R.id.submit_bt})
    public void onClick(View view) {
        // The intent is built on every click but started only in the two link cases. The extra
        // "type" value, "1" or "0", is all that tells ProtocolActivity which link was tapped.
        Intent intent = new Intent(getContext(), ProtocolActivity.class);
        switch (view.getId()) {
            case R.id.fwxy_bt:
                intent.putExtra("type", "1");
                ActivityUtils.startActivity(intent);
                break;
            case R.id.yszc_bt:
                intent.putExtra("type", "0");
                ActivityUtils.startActivity(intent);
                break;
            case R.id.dismiss_bt:
                dismiss();
                break;
            // The preference is written only on this branch, so closing through the dismiss button
            // leaves "ysxy" unchanged.
            case R.id.submit_bt:
                dismiss();
                SPUtils.getInstance().put("ysxy", false);
                break;
        }
    }
}
