// Stand-in for JPush's cn.jpush.android.api.JPushInterface: no push service here; the alias is
// recorded (getAlias() for tests). A tapped notice reaches the app as JPush's broadcast
// ACTION_NOTIFICATION_OPENED with the notice's custom extras (JSON) under EXTRA_EXTRA; a test plays
// the SDK by sending it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String alias;

    private JPushInterface() {
    }

    /** There is no push service to connect to here. */
    public static void init(Context context) {
    }

    /** Binds this device to alias; sequence tags the request as in JPush. */
    public static void setAlias(Context context, int sequence, String alias) {
        // Only stores the alias; JPush instead binds it on its server asynchronously and reports
        // the result through a receiver.
        JPushInterface.alias = alias;
    }

    /** Test hook: the last alias set, or null. */
    public static String getAlias() {
        return alias;
    }

    /** Test hook: forget the alias. */
    public static void reset() {
        alias = null;
    }
}
