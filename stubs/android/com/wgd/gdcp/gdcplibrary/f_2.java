// Stand-in for gdcp ImageCompress's com.wgd.gdcp.gdcplibrary.GDCompressImageListener, under the
// obfuscated names the app implements: a(code, message) = OnError, b(path) = OnSuccess.
package com.wgd.gdcp.gdcplibrary;

public interface f_2 {
    /** OnError. */
    void a(int code, String errorMsg);

    /** OnSuccess: path is the written JPEG. */
    void b(String path);
}
