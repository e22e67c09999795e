/*
 * Shows a choice of installed map apps for driving directions to a fixed latitude and longitude.
 * onViewCreated hides the buttons of apps that are not installed. onViewClicked checks again at
 * tap time, then either launches the chosen app's route through MapNavigator and closes the popup,
 * or shows a toast if the app is absent.
 */
package com.garvetia.bqr.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.util.MapNavigator;

import razerdp.basepopup.BasePopupWindow;

public class AddressPopup extends BasePopupWindow {
    @BindView(R.id.bd_bt)
    LinearLayout bdBt;
    @BindView(R.id.tx_bt)
    LinearLayout txBt;
    @BindView(R.id.dismiss_bt)
    LinearLayout dismissBt;
    @BindView(R.id.gd_bt)
    LinearLayout gdBt;
    /**
     * Kept as strings and passed to MapNavigator unchanged; nothing here parses or range-checks
     * them.
     */
    String latitude;
    String longitude;
    Context context;
    public AddressPopup(Context context,String latitude,String longitude) {
        super(context);
        setContentView(onCreateContentView());
        // Assigned after setContentView; only the click handler reads them, and taps come after
        // construction.
        this.context=context;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_address);
    }



    @OnClick({R.id.bd_bt, R.id.gd_bt, R.id.tx_bt,R.id.dismiss_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bd_bt:
                if (MapNavigator.isAppInstalled("com.baidu.BaiduMap")) {
                    // This app takes one combined destination, so latitude "31.2" and longitude
                    // "121.5" become "31.2,121.5".
                    MapNavigator.openBaiduMapRoute(context, "", latitude + "," + longitude, "driving");
                    // dismiss runs only after a route was launched, so a missing app leaves the
                    // popup open with the toast.
                    dismiss();
                } else {
                    ToastUtils.showShort("请先下载百度地图");
                }
                break;
            case R.id.gd_bt:
                if (MapNavigator.isAppInstalled("com.autonavi.minimap")) {
                    // Unlike the other two calls, latitude and longitude are passed here as
                    // separate arguments.
                    MapNavigator.openAmapRoute(context, "不求人", "", "", latitude, longitude, "", "0", "0");
                    dismiss();
                } else {
                    ToastUtils.showShort("请先下载高德地图");
                }
                break;
            case R.id.tx_bt:
                if (MapNavigator.isAppInstalled("com.tencent.map")) {
                    MapNavigator.openQqMapRoute(context,
                            "drive",
                            "",
                            "CurrentLocation",
                            "",
                            latitude + "," + longitude,
                            "YOUR_TENCENT_MAP_KEY");
                    dismiss();
                } else {
                    ToastUtils.showShort("请先下载腾讯地图");
                }
                break;
            // default sits before the dismiss case but still matches only ids not listed, so
            // dismiss_bt reaches its own case.
            default:break;
            case R.id.dismiss_bt:
              dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        ButterKnife.bind(this, contentView);
        // Each button's visibility mirrors whether its package is installed when the view is
        // created; installs after that are caught by the check in onViewClicked.
        if (MapNavigator.isAppInstalled("com.autonavi.minimap")) {
            gdBt.setVisibility(View.VISIBLE);
        } else {
            gdBt.setVisibility(View.GONE);
        }
        if (MapNavigator.isAppInstalled("com.baidu.BaiduMap")) {
            bdBt.setVisibility(View.VISIBLE);
        } else {
            bdBt.setVisibility(View.GONE);
        }
        if (MapNavigator.isAppInstalled("com.tencent.map")) {
            txBt.setVisibility(View.VISIBLE);
        } else {
            txBt.setVisibility(View.GONE);
        }
    }

}
