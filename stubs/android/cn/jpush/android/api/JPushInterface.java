// Stand-in for JPush's cn.jpush.android.api.JPushInterface: no push service here; init and the
// alias are recorded (getAlias(), isInitialized() for tests).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean initialized;
    private static volatile String alias;
    private static volatile int aliasSequence;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Binds this device to alias; sequence tags the request as in JPush. */
    public static void setAlias(Context context, int sequence, String alias) {
        aliasSequence = sequence;
        JPushInterface.alias = alias;
    }

    /** Test hook: the last alias set, or null. */
    public static String getAlias() {
        return alias;
    }

    /** Test hook: the sequence of the last setAlias call. */
    public static int getAliasSequence() {
        return aliasSequence;
    }

    /** Test hook: whether init(Context) was called. */
    public static boolean isInitialized() {
        return initialized;
    }

    /** Test hook: forget init and alias. */
    public static void reset() {
        initialized = false;
        alias = null;
        aliasSequence = 0;
    }
}
