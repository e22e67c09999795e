// Stand-in for Aliyun Sophix's com.taobao.sophix.manager.SophixManagerImpl: the concrete
// SophixManager behind SophixManager.getInstance(). There is no patch server here: queries find
// no patch and nothing is downloaded. Local patch files (setPatchPaths, or files in the patch dir)
// are handed to the in-tree DexManager, whose appliers refuse them (no patch engine in this build).
package com.taobao.sophix.manager;

import android.app.Application;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.config.SophixConfig;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.patch.DexManager;
import com.taobao.sophix.patch.GlobalProperty;
import com.taobao.sophix.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SophixManagerImpl extends SophixManager {

    public static SophixManager instance = new SophixManagerImpl();

    private final SophixConfig config = new SophixConfig();
    private final List<String> patchPaths = new ArrayList<>();
    private Class appClass;
    private Class targetClass;

    private SophixManagerImpl() {
    }

    @Override
    public void initialize() {
        Application app = GlobalProperty.application;
        if (app == null) {
            LogUtil.logState("SophixManager", "initialize", "no application set");
            return;
        }
        File root = new File(app.getFilesDir(), "sophix");
        GlobalProperty.patchDir = new File(root, "patch");
        GlobalProperty.tempDir = new File(root, "temp");
        GlobalProperty.cacheDir = new File(app.getCacheDir(), "sophix");
        GlobalProperty.patchDir.mkdirs();
        GlobalProperty.tempDir.mkdirs();
        GlobalProperty.cacheDir.mkdirs();
        GlobalProperty.config = config;
        GlobalProperty.initialized = true;
        LogUtil.setDebug(config.debug);
        LogUtil.logState("SophixManager", "initialize", "sdk", SophixManager.SDK_VERSION, "debug", config.debug);
    }

    @Override
    public Object getConfig() {
        return config;
    }

    /** Loads the local patches; with none, reports "no patch". */
    @Override
    public void loadPatches() {
        List<File> found = new ArrayList<>();
        for (String p : patchPaths) {
            File f = new File(p);
            if (f.isFile()) {
                found.add(f);
            }
        }
        if (GlobalProperty.patchDir != null) {
            File[] files = GlobalProperty.patchDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        found.add(f);
                    }
                }
            }
        }
        if (found.isEmpty()) {
            LogUtil.logState("SophixManager", "loadPatches", "no patch");
            return;
        }
        boolean loaded = false;
        DexManager dexManager = new DexManager();
        for (File f : found) {
            try {
                loaded |= dexManager.loadPatch(f, false, config, new PatchInfo(GlobalProperty.patchVersion, f));
            } catch (PatchException e) {
                LogUtil.logState("SophixManager", "loadPatches", "patch refused", f, e.getErrorCode(), e.getMessage());
            }
        }
        LogUtil.logState("SophixManager", "loadPatches", new LoadStatus(loaded, false, false, false).toString());
    }

    @Override
    public void cleanPatches() {
        if (GlobalProperty.patchDir != null) {
            File[] files = GlobalProperty.patchDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
        if (GlobalProperty.application != null) {
            GlobalProperty.setPatchVersion(0);
        }
        LogUtil.logState("SophixManager", "cleanPatches", "done");
    }

    /** Asks the patch server for a new patch: there is none here, and nothing is downloaded. */
    @Override
    public void applyPatch() {
        LogUtil.logState("SophixManager", "applyPatch", "no patch");
    }

    @Override
    public SophixManager setAppId(String appId) {
        config.appId = appId;
        return this;
    }

    @Override
    public SophixManager setAppSecret(String appSecret) {
        config.appSecret = appSecret;
        return this;
    }

    @Override
    public SophixManager setContext(Application application) {
        GlobalProperty.application = application;
        return this;
    }

    @Override
    public SophixManager enableDebug() {
        return setDebugMode(true);
    }

    @Override
    public SophixManager setDebugMode(boolean debug) {
        config.debug = debug;
        LogUtil.setDebug(debug);
        return this;
    }

    @Override
    public SophixManager enableAutoRestart() {
        config.autoRestart = true;
        return this;
    }

    @Override
    public SophixManager setOption(String option, boolean value) {
        config.options.put(option, value);
        return this;
    }

    @Override
    public SophixManager setConfig(SophixConfig other) {
        if (other != null) {
            config.appId = other.appId;
            config.appSecret = other.appSecret;
            config.debug = other.debug;
            config.autoRestart = other.autoRestart;
            config.baseVersion = other.baseVersion;
            config.appVersion = other.appVersion;
            config.patchVersion = other.patchVersion;
            config.options.putAll(other.options);
            config.intOptions.putAll(other.intOptions);
            LogUtil.setDebug(config.debug);
        }
        return this;
    }

    @Override
    public SophixManager setAppClass(Class appClass) {
        this.appClass = appClass;
        return this;
    }

    @Override
    public SophixManager setTargetClass(Class appClass) {
        this.targetClass = appClass;
        return this;
    }

    @Override
    public SophixManager setVersionInfo(String baseVersion, String appVersion, String patchVersion) {
        config.baseVersion = baseVersion;
        config.appVersion = appVersion;
        config.patchVersion = patchVersion;
        return this;
    }

    @Override
    public SophixManager setPatchPaths(List<String> patchPath) {
        patchPaths.clear();
        if (patchPath != null) {
            patchPaths.addAll(patchPath);
        }
        return this;
    }

    @Override
    public SophixManager setIntOption(String option, int value) {
        config.intOptions.put(option, value);
        return this;
    }

    @Override
    public SophixManager start() {
        if (!GlobalProperty.initialized) {
            initialize();
        }
        return this;
    }
}
