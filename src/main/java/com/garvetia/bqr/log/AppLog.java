/*
 * Static wrappers over android.util.Log at debug, error, info and verbose levels. Each one turns
 * its message into text with String.valueOf first, so a null message is logged as the text "null"
 * instead of throwing.
 */
package com.garvetia.bqr.log;

import android.util.Log;

/**
 * Logging facade used across the app. Messages go to logcat (android.util.Log);
 * calls without a tag use {@link #TAG}.
 */
public class AppLog {

    /**
     * Default tag for every overload that takes no tag argument.
     */
    public static final String TAG = "bqr";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Both log and debug write at debug level, so choosing between them changes nothing in logcat.
     */
    public static void log(String tag, int msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
