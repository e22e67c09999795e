// Stand-in for Aliyun Sophix's com.taobao.sophix.model.PatchInfo (one patch's metadata).
package com.taobao.sophix.model;

import java.io.File;

public class PatchInfo {

    public final int version;
    public final File file;

    public PatchInfo(int version, File file) {
        this.version = version;
        this.file = file;
    }

    @Override
    public String toString() {
        return "PatchInfo{version=" + version + ", file=" + file + "}";
    }
}
