/*
 * Builds deep-link URIs for three map apps' route planners and launches them with an explicit
 * package, so the named app handles the link rather than a chooser. Each open method only
 * assembles query parameters and hands the finished Uri to start. Call isAppInstalled first: start
 * pins the intent to one package, and startActivity throws ActivityNotFoundException when that app
 * is absent.
 */
package com.garvetia.bqr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garvetia.bqr.MyApp;

/**
 * Starts route navigation in the Baidu, AMap (Gaode) or Tencent map app through their URI APIs.
 */
public class MapNavigator {

    /**
     * These package names serve both the installation check and the pinning of the intent to one
     * app.
     */
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_AMAP = "com.autonavi.minimap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    /**
     * Whether the app with this package name is installed (checked with the application context).
     */
    public static boolean isAppInstalled(String packageName) {
        // A null or empty name returns false without any PackageManager lookup.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        // The application context lets this run without an Activity; if it has not been set yet,
        // the app reads as not installed.
        Context context = MyApp.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 asks for basic package info only; a missing package throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Baidu map route: baidumap://map/direction. An empty origin means the current location.
     *
     * @param destination "lat,lng"
     * @param mode        driving / transit / walking / riding
     */
    public static void openBaiduMapRoute(Context context, String origin, String destination, String mode) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("baidumap")
                .authority("map")
                .path("/direction");
        // The parameter is left out entirely rather than sent empty, so the Baidu app gets no
        // origin and starts from the current location.
        if (origin != null && !origin.isEmpty()) {
            builder.appendQueryParameter("origin", origin);
        }
        builder.appendQueryParameter("destination", destination)
                .appendQueryParameter("mode", mode)
                .appendQueryParameter("coord_type", "gcj02");
        start(context, builder.build(), PACKAGE_BAIDU);
    }

    /**
     * AMap route: amapuri://route/plan/. Empty start coordinates mean the current location.
     *
     * @param dev 0 = coordinates are GCJ-02 (no offset needed), 1 = WGS-84
     * @param t   route type: 0 driving, 1 transit, 2 walking, 3 riding
     */
    public static void openAmapRoute(Context context, String sourceApplication, String slat, String slon,
                                     String dlat, String dlon, String dname, String dev, String t) {
        // Every parameter is appended, even when empty, and Uri.Builder percent-encodes each
        // value, so dname may hold spaces or non-ASCII text.
        Uri uri = new Uri.Builder()
                .scheme("amapuri")
                .authority("route")
                .path("/plan/")
                .appendQueryParameter("sourceApplication", sourceApplication)
                .appendQueryParameter("slat", slat)
                .appendQueryParameter("slon", slon)
                .appendQueryParameter("dlat", dlat)
                .appendQueryParameter("dlon", dlon)
                .appendQueryParameter("dname", dname)
                .appendQueryParameter("dev", dev)
                .appendQueryParameter("t", t)
                .build();
        start(context, uri, PACKAGE_AMAP);
    }

    /**
     * Tencent map route: qqmap://map/routeplan.
     *
     * @param type      drive / bus / walk / bike
     * @param fromcoord "lat,lng" or "CurrentLocation"
     * @param tocoord   "lat,lng"
     * @param referer   the developer key registered with Tencent
     */
    public static void openQqMapRoute(Context context, String type, String from, String fromcoord,
                                      String to, String tocoord, String referer) {
        // All six values are appended as given and encoded, so fromcoord must already be "lat,lng"
        // or "CurrentLocation".
        Uri uri = new Uri.Builder()
                .scheme("qqmap")
                .authority("map")
                .path("/routeplan")
                .appendQueryParameter("type", type)
                .appendQueryParameter("from", from)
                .appendQueryParameter("fromcoord", fromcoord)
                .appendQueryParameter("to", to)
                .appendQueryParameter("tocoord", tocoord)
                .appendQueryParameter("referer", referer)
                .build();
        start(context, uri, PACKAGE_TENCENT);
    }

    private static void start(Context context, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        // A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity; an Activity launches into its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
