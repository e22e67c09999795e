/*
 * Sets up process-wide state when the app starts. A static block gives every SmartRefreshLayout a
 * default header and footer. onCreate then runs in a fixed order: the singleton and DEBUG flag,
 * utility and storage libraries, media output paths in AppConfig, logging, then the Mob, JPush and
 * Sophix SDKs. getAppContext must not be called before onCreate has run, because instance is null
 * until then.
 */
package com.garvetia.bqr;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.log.LogUtils;
import com.mob.MobSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.patch.GlobalProperty;

import java.io.File;

/**
 * 应用入口：初始化各个全局单例与 SDK
 */
public class MyApp extends Application {

    /**
     * 可调试的构建为 true，BaseActivity 的日志方法只在此时输出
     */
    public static boolean DEBUG = false;

    /**
     * Null until onCreate assigns it.
     */
    private static MyApp instance;

    static {
        // 所有刷新控件的默认下拉头与上拉加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK is set up, so code run by those calls can already use
        // getInstance and getAppContext.
        instance = this;
        // Follows the debuggable flag of the installed build: true for a debuggable build, false
        // otherwise.
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Utils.init(this);
        ZtLib.onCreate(this);
        // Runs before the SDKs and before any screen opens, so the AppConfig paths are filled
        // before anything reads them.
        initMediaPaths();
        LogUtils.init("bqr", 2, false, 0);
        MobSDK.init(this);
        JPushInterface.init(this);
        // The order is kept on purpose: the application is set first, then Sophix is initialized
        // with the same DEBUG flag, and patches are loaded only after initialize.
        GlobalProperty.application = this;
        SophixManager.getInstance().setContext(this).setDebugMode(DEBUG).initialize();
        SophixManager.getInstance().loadPatches();
    }

    /**
     * 录制、截帧、转码与压缩的输出文件都放在应用自己的目录下
     */
    private void initMediaPaths() {
        // Prefers app-specific external storage. getExternalFilesDir returns null when shared
        // storage is not available, and then internal files are used.
        File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        // The record cache always lives in internal cache. The result of mkdirs is ignored, so a
        // folder that already exists is fine.
        File cache = new File(getCacheDir(), "record");
        cache.mkdirs();
        AppConfig.recordCacheDir = cache.getPath();
        // The file names are fixed, so each new recording, transcode, frame or compressed image
        // overwrites the last one at the same path.
        AppConfig.videoPath = new File(dir, "record.mp4").getPath();
        AppConfig.transcodePath = new File(dir, "transcode.mp4").getPath();
        AppConfig.framePath = new File(dir, "frame.jpg").getPath();
        AppConfig.compressPath = new File(dir, "compress.jpg").getPath();
    }
}
