/*
 * Static state shared across the process: the temp, patch and cache directories, the Application,
 * the config and the patch version, which setPatchVersion both updates and stores.
 */
package com.taobao.sophix.patch;

import android.annotation.SuppressLint;
import android.app.Application;

import com.taobao.sophix.util.LogUtil;
import com.taobao.sophix.util.PrefsHelper;
import com.taobao.sophix.config.SophixConfig;

import java.io.File;

@SuppressLint("StaticFieldLeak")
public class GlobalProperty {

    public static File tempDir;
    public static File patchDir;
    public static File cacheDir;
    public static Application application;
    public static boolean initialized;
    public static SophixConfig config;
    /**
     * volatile, so a write made on one thread is seen by reads on other threads.
     */
    public static volatile int patchVersion;

    public static void setPatchVersion(int version) {
        patchVersion = version;
        // Passes GlobalProperty.application, so that field must be set before setPatchVersion is
        // called.
        PrefsHelper.putInt(GlobalProperty.application, "hpatch_version", patchVersion);
        LogUtil.logState("GlobalProperty", "addPatch", "update patch version", patchVersion);
    }

}
