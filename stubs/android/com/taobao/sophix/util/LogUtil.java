// Stand-in for Aliyun Sophix's com.taobao.sophix.util.LogUtil: logcat lines "Class.method: message args".
// log() writes only in debug mode (setDebug), logState() always.
package com.taobao.sophix.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "Sophix";
    private static volatile boolean debug;

    private LogUtil() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String className, String method, String message, Object... args) {
        if (debug) {
            Log.d(TAG, line(className, method, message, args));
        }
    }

    public static void logState(String className, String method, String message, Object... args) {
        Log.i(TAG, line(className, method, message, args));
    }

    private static String line(String className, String method, String message, Object... args) {
        StringBuilder sb = new StringBuilder().append(className).append('.').append(method).append(": ").append(message);
        if (args != null) {
            for (Object a : args) {
                sb.append(' ').append(a);
            }
        }
        return sb.toString();
    }
}
