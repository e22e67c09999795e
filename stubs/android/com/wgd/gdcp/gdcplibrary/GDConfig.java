// Stand-in for gdcp ImageCompress's com.wgd.gdcp.gdcplibrary.GDConfig (what to compress and how):
// setmPath (source file), setSavePath (output file), setChangeWH (whether to shrink to the width),
// setWidth (target width in pixels).
package com.wgd.gdcp.gdcplibrary;

public class GDConfig {
    String mPath;
    String savePath;
    boolean changeWH;
    int width;

    /** The image file to compress. */
    public GDConfig setmPath(String path) {
        this.mPath = path;
        return this;
    }

    /** Where the JPEG is written. */
    public GDConfig setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** True = shrink images wider than the width to that width. */
    public GDConfig setChangeWH(boolean changeWH) {
        this.changeWH = changeWH;
        return this;
    }

    /** The target width in pixels. */
    public GDConfig setWidth(int width) {
        this.width = width;
        return this;
    }
}
