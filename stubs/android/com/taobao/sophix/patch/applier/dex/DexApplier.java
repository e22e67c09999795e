// Stand-in for Aliyun Sophix's com.taobao.sophix.patch.applier.dex.DexApplier (cold dex patch).
// This build carries no patch engine: with no patch there is nothing to apply (false); a patch
// file that is actually present cannot be applied and is refused with a PatchException.
package com.taobao.sophix.patch.applier.dex;

import com.taobao.sophix.config.SophixConfig;
import com.taobao.sophix.manager.PatchException;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.patch.applier.PatchApplier;
import com.taobao.sophix.util.LogUtil;

import java.io.File;

public class DexApplier implements PatchApplier {

    /** PatchException code: a patch is present but this build cannot load patches. */
    public static final int ERROR_UNSUPPORTED = 71;

    private final SophixConfig config;
    private final PatchInfo patchInfo;

    public DexApplier(SophixConfig config, PatchInfo patchInfo) {
        this.config = config;
        this.patchInfo = patchInfo;
    }

    @Override
    public boolean apply(File dexOpt) throws PatchException {
        boolean present = (patchInfo != null && patchInfo.file != null && patchInfo.file.isFile())
                || (dexOpt != null && dexOpt.isFile());
        if (!present) {
            LogUtil.log("DexApplier", "apply", "no patch");
            return false;
        }
        throw new PatchException(ERROR_UNSUPPORTED, "dex patches cannot be loaded by this build: " + patchInfo);
    }
}
