// Stand-in for AMap's com.amap.api.location.AMapLocationClient (AMap's servers are unreachable here).
// The device's position comes from system property bqr.location, read at each startLocation():
//   "latitude,longitude,city,province,adcode[,address]"   e.g. "22.5176,113.3926,中山市,广东省,442000"
// Each startLocation() answers the listener once on the main thread (the app asks once per start):
// with that fix when it is set, or, as AMap does without a fix, when it is unset or unparsable,
// with a failed location (error code 13, no position, no address).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "bqr.location";

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;

    /**
     * The context is ignored here, while AMap's client needs it to start its location service.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        started = true;
        AMapLocation read = readFix(option.isNeedAddress());
        final AMapLocation fix = read != null ? read : failedFix();
        final AMapLocationListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                if (option.isOnceLocation()) {
                    started = false;
                }
                l.onLocationChanged(fix);
            }
        });
    }

    /** AMap's answer without a fix: 13 (no Wi-Fi, cell or GPS to locate by), "" for the address. */
    private static AMapLocation failedFix() {
        AMapLocation loc = new AMapLocation("lbs");
        loc.setErrorCode(13);
        return loc;
    }

    /** The fix described by bqr.location, or null when it is unset or malformed. */
    static AMapLocation readFix(boolean withAddress) {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] f = value.split(",", 6);
        if (f.length < 2) {
            return null;
        }
        AMapLocation loc = new AMapLocation("gps");
        try {
            loc.setLatitude(Double.parseDouble(f[0].trim()));
            loc.setLongitude(Double.parseDouble(f[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        loc.setTime(System.currentTimeMillis());
        if (withAddress) {
            loc.setCity(f.length > 2 ? f[2].trim() : "");
            loc.setProvince(f.length > 3 ? f[3].trim() : "");
            loc.setAdCode(f.length > 4 ? f[4].trim() : "");
            loc.setAddress(f.length > 5 ? f[5].trim() : "");
        }
        return loc;
    }
}
