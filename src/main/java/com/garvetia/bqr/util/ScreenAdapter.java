/*
 * Rescales Android's density values so that one dp is 1/375 of the screen width, in both the
 * application's and the given activity's resources. The first call records the system density and
 * scaledDensity as a baseline. It also registers a callback that refreshes the scaled value when
 * the font setting changes. Every call then writes the derived values into both DisplayMetrics.
 */
package com.garvetia.bqr.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen density adaptation: the layouts are designed for a screen {@link #DESIGN_WIDTH_DP} dp
 * wide, so the density is set to screen width / design width for the application and the
 * activity (scaledDensity keeps the user's font scale).
 */
public class ScreenAdapter {

    private static final float DESIGN_WIDTH_DP = 375f;

    /**
     * Zero means not yet captured; the first call fills these with the system values, and they are
     * then reused as the baseline.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    public static void adaptDensity(Activity activity, final Application application) {
        if (activity == null || application == null) {
            return;
        }
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // The values are captured only once because later calls overwrite
        // appDisplayMetrics.density; reading it again would return the adapted value, not the
        // system one.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
            // keep following the user's font size setting
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }

        // Example: a screen 1080 px wide gives 1080 / 375 = 2.88, so 375 dp spans the full width.
        final float targetDensity = appDisplayMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font scale: with system density 3.0 and scaledDensity 3.3, the ratio
        // 1.1 gives 2.88 * 1.1 = 3.168.
        final float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        // 160 dpi is the baseline where 1 dp equals 1 px; 160 * 2.88 = 460.8, which the cast
        // truncates to 460.
        final int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's resources hold their own DisplayMetrics, so those are set as well.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
