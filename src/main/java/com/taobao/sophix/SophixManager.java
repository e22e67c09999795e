package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.config.SophixConfig;
import com.taobao.sophix.manager.SophixManagerImpl;

import java.util.List;

/**
 * Configuration setters return a SophixManager so calls can be chained before start().
 */
public abstract class SophixManager {

    abstract public void initialize();

    abstract public Object getConfig();


    /**
     * 重复load patch。
     */
    abstract public void loadPatches();

    /**
     * 清除所有patch。
     */
    abstract public void cleanPatches();

    /**
     * 申请应用补丁。
     */
    abstract public void applyPatch();

    /**
     * 设置appId
     *
     * @param appId  appId
     */
    abstract public SophixManager setAppId(String appId);

    /**
     * 设置appSecret
     *
     * @param appSecret  appSecret
     */
    abstract public SophixManager setAppSecret(String appSecret);

    /**
     * 设置原application
     *
     * @param application  application
     */
    abstract public SophixManager setContext(Application application);

    /**
     *开启调试模式。
     */
    abstract public SophixManager enableDebug();

    /**
     * 设置是否调试模式
     *
     * @param debug  是否开启调试模式
     */
    abstract public SophixManager setDebugMode(boolean debug);

    /**
     * 打开热更新完成自动重启进程
     */
    abstract public SophixManager enableAutoRestart();

    /**
     * 开启或者关闭某一功能
     *
     * @param option  要配置的项
     */
    abstract public SophixManager setOption(String option, boolean value);

    abstract public SophixManager setConfig(SophixConfig config);

    abstract public SophixManager setAppClass(Class appClass);

    /**
     * Takes a Class just like setAppClass; the parameter name is shared.
     */
    abstract public SophixManager setTargetClass(Class appClass);

    /**
     * 设置版本信息
     *
     * @param baseVersion  基线版本
     * @param appVersion  app版本
     * @param patchVersion  patch版本
     */
    abstract public SophixManager setVersionInfo(String baseVersion, String appVersion, String patchVersion);

    /**
     * 设置补丁路径
     *
     * @param patchPath  补丁路径
     */
    abstract public SophixManager setPatchPaths(List<String> patchPath);

    /**
     * 设置一个整型值。
     */
    abstract public SophixManager setIntOption(String option, int value);

    /**
     * 启动SDK
     */
    abstract public SophixManager start();

    public static SophixManager getInstance() {
        // Returns the instance held in the static field of SophixManagerImpl.
        return SophixManagerImpl.instance;
    }

    /**
     * Compile-time constant, so it is copied into callers; LoadStatus reports this value.
     */
    public static final String SDK_VERSION = "3.2.14";

}
