// Stand-in for gdcp ImageCompress's com.wgd.gdcp.gdcplibrary.GDCompressImageListener: how a
// GDCompressC reports its end.
package com.wgd.gdcp.gdcplibrary;

public interface GDCompressImageListener {
    /** The image could not be compressed. */
    void OnError(int code, String errorMsg);

    /** The image was compressed; path is the written JPEG. */
    void OnSuccess(String path);
}
