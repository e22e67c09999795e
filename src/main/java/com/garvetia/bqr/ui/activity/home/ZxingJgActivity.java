/*
 * Shows the text from the "content" extra, which ZxingActivity fills with a scanned QR code, and
 * closes when back is tapped.
 */
package com.garvetia.bqr.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;

public class ZxingJgActivity extends BaseActivity {

    @BindView(R.id.jg_tv)
    TextView jgTv;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The text is read once at setup, so it reflects only the intent that created this
        // activity.
        jgTv.setText(intent.getStringExtra("content"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxingjg;
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }
}
