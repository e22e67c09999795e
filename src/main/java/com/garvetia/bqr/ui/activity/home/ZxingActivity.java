/*
 * Scans QR codes with a ZXingView and forwards the decoded text. The view is given this activity
 * as its delegate during setup, starts the camera and spotting in onStart, and is torn down in
 * onDestroy. A successful scan opens ZxingJgActivity with the text in the "content" extra and
 * closes this screen, so the back button leads past the scanner.
 */
package com.garvetia.bqr.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;

public class ZxingActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxing_zxv)
    ZXingView zxingZxv;
    @BindView(R.id.back_bt)
    ImageView backBt;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        // The delegate must be set before onStart starts scanning, or results and camera errors
        // would have no receiver.
        zxingZxv.setDelegate(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning restarts whenever the activity becomes visible again; spotting is started only
        // after the camera.
        zxingZxv.startCamera();
        zxingZxv.startSpotAndShowRect();
    }

    @Override
    protected boolean QuickPassWord() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the base class tears down the activity.
        zxingZxv.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Only the first decoded result is used, because finish() ends the scanner right after the
        // result screen starts.
        Intent intent = new Intent(this, ZxingJgActivity.class);
        intent.putExtra("content", result);
        ActivityUtils.startActivity(intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // On a camera error only a toast is shown; the screen stays open with no preview.
        ToastUtils.showShort("打开相机出错");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }
}
