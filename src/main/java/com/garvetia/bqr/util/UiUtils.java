/*
 * Holds small helpers plus one shared timestamp. isDoubleClick keeps the time of the last accepted
 * tap in a static field for the whole process, so taps on different buttons throttle each other.
 * formatCount turns a numeric count string into short display text. isNetworkAvailable asks
 * ConnectivityManager about the active network.
 */
package com.garvetia.bqr.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small UI helpers: click debounce, count formatting, network check.
 */
public class UiUtils {

    /** Taps closer together than this (ms) count as one. */
    private static final long MIN_CLICK_INTERVAL = 800;

    /**
     * Zero means no tap has been accepted yet, so the very first tap always passes.
     */
    private static long lastClickTime;

    /**
     * Click debounce for toggle buttons. {@code checked} is the state the tap asks for.
     *
     * @return true when the tap comes within {@link #MIN_CLICK_INTERVAL} of the last accepted
     * tap and must be dropped; false when it is accepted (its time is then remembered).
     */
    public static synchronized boolean isDoubleClick(boolean checked) {
        long now = SystemClock.elapsedRealtime();
        // Example: with a tap accepted at 1000 ms, a tap at 1500 is 500 ms later, so it is dropped
        // and 1000 stays stored; a tap at 1800 is 800 ms later and is accepted.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Formats a count for display: below 10000 it is shown as is, from 10000 on in units of
     * 10000 ("w") with one decimal, e.g. "12000" -> "1.2w", "10000" -> "1w".
     * A null or empty count reads "0"; text that is not a number is returned unchanged.
     */
    public static String formatCount(String count) {
        if (count == null || count.trim().isEmpty()) {
            return "0";
        }
        String text = count.trim();
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return text;
        }
        // Negative values also land here and print unchanged.
        if (value < 10000) {
            return String.valueOf(value);
        }
        // RoundingMode.DOWN truncates, so 15678 becomes 1.5 and never 1.6; the text never
        // overstates the count.
        BigDecimal w = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
        // stripTrailingZeros turns 1.0 into 1. toPlainString avoids scientific form: 100000 gives
        // 10.0, which strips to 1E+1 and prints as "10".
        return w.stripTrailingZeros().toPlainString() + "w";
    }

    /**
     * Whether there is a connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo returns null when no network is active, which reads as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
