// Stand-in for Aliyun Sophix's com.taobao.sophix.patch.applier.PatchApplier (applies one kind of patch).
package com.taobao.sophix.patch.applier;

import com.taobao.sophix.manager.PatchException;

import java.io.File;

public interface PatchApplier {

    /** Applies the patch whose optimized dex is dexOpt; false when there is nothing to apply. */
    boolean apply(File dexOpt) throws PatchException;
}
