/*
 * Holds four load flags and the SDK version, and toString joins them into one string separated by
 * '\0' characters.
 */
package com.taobao.sophix.manager;

import com.taobao.sophix.SophixManager;

public class LoadStatus {

    /**
     * Taken from SophixManager.SDK_VERSION when the object is built; no code here changes it
     * afterwards.
     */
    private String version = SophixManager.SDK_VERSION;

    private boolean dexLoaded;
    private boolean resLoaded;
    private boolean soLoaded;
    private boolean hotLoaded;

    /**
     * Leaves all four flags at their default of false.
     */
    public LoadStatus() {
    }

    public LoadStatus(boolean dexLoaded, boolean resLoaded, boolean soLoaded, boolean hotLoaded) {
        this.dexLoaded = dexLoaded;
        this.resLoaded = resLoaded;
        this.soLoaded = soLoaded;
        this.hotLoaded = hotLoaded;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every pair except the last ends with '\0', e.g. the no-argument constructor gives
        // version:3.2.14\0hot:false\0dex:false\0res:false\0so:false.
        sb.append("version:").append(version).append('\0');
        sb.append("hot:").append(hotLoaded).append('\0');
        sb.append("dex:").append(dexLoaded).append('\0');
        sb.append("res:").append(resLoaded).append('\0');
        sb.append("so:").append(soLoaded);
        return sb.toString();
    }
}
