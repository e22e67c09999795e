/*
 * Applies a dex patch with one of two appliers, picked by the hotPatch flag, stores that flag,
 * then returns the applier's result.
 */
package com.taobao.sophix.patch;

import com.taobao.sophix.manager.PatchException;
import com.taobao.sophix.patch.applier.PatchApplier;
import com.taobao.sophix.patch.applier.dex.DexApplier;
import com.taobao.sophix.patch.applier.hotfix.HotfixApplier;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.util.LogUtil;
import com.taobao.sophix.util.PrefsHelper;
import com.taobao.sophix.config.SophixConfig;

import java.io.File;

public class DexManager {

    /**
     * Patch补丁
     */
    public boolean loadPatch(File dexOpt, boolean hotPatch, SophixConfig config, PatchInfo patchInfo) throws PatchException {
        LogUtil.log("DexManager", "patch", "supportHotfix", hotPatch);
        // true picks HotfixApplier, which takes no arguments; false picks DexApplier, which is
        // built with config and patchInfo.
        PatchApplier dexApplier = hotPatch ? new HotfixApplier() : new DexApplier(config, patchInfo);
        // This runs before apply, so the flag is stored even when apply throws PatchException.
        PrefsHelper.putBoolean(GlobalProperty.application, "happ_ishotfix", hotPatch);
        return dexApplier.apply(dexOpt);
    }
}
