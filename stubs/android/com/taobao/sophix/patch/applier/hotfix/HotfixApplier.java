// Stand-in for Aliyun Sophix's com.taobao.sophix.patch.applier.hotfix.HotfixApplier (instant method
// replacement). No patch engine here: nothing to apply without a patch (false); a present patch
// file is refused with a PatchException.
package com.taobao.sophix.patch.applier.hotfix;

import com.taobao.sophix.manager.PatchException;
import com.taobao.sophix.patch.applier.PatchApplier;
import com.taobao.sophix.util.LogUtil;

import java.io.File;

public class HotfixApplier implements PatchApplier {

    /** PatchException code: a patch is present but this build cannot hot-fix methods. */
    public static final int ERROR_UNSUPPORTED = 72;

    @Override
    public boolean apply(File dexOpt) throws PatchException {
        if (dexOpt == null || !dexOpt.isFile()) {
            LogUtil.log("HotfixApplier", "apply", "no patch");
            return false;
        }
        throw new PatchException(ERROR_UNSUPPORTED, "hot-fix patches cannot be applied by this build: " + dexOpt);
    }
}
