// Stand-in for gdcp ImageCompress's com.wgd.gdcp.gdcplibrary.GDConfig (what to compress and how),
// under the obfuscated names the app calls: k with j = setmPath (source file),
// h = setSavePath (output file), f = setChangeWH (whether to shrink to the width),
// i = setWidth (target width in pixels).
package com.wgd.gdcp.gdcplibrary;

public class k {
    String mPath;
    String savePath;
    boolean changeWH;
    int width;

    /** setmPath: the image file to compress. */
    public k j(String path) {
        this.mPath = path;
        return this;
    }

    /** setSavePath: where the JPEG is written. */
    public k h(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** setChangeWH: true = shrink images wider than the width to that width. */
    public k f(boolean changeWH) {
        this.changeWH = changeWH;
        return this;
    }

    /** setWidth. */
    public k i(int width) {
        this.width = width;
        return this;
    }
}
