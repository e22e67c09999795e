// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder:
// no encoder here, so transcode copies the source file to the destination unchanged and reports
// success (onProgressUpdate(1), onSaveVideoSuccess(dst)) on the main thread, or
// onSaveVideoFailed(ERROR_IO) when the copy fails.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {

    /** onSaveVideoFailed code: the source could not be read or the destination not written. */
    public static final int ERROR_IO = -4;

    private final String srcPath;
    private final String dstPath;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcPath = srcFilePath;
        this.dstPath = dstFilePath;
    }

    /** Kept for the caller; the copy keeps the source's frame rate. */
    public void setMaxFrameRate(int maxFrameRate) {
    }

    /** width, height and bitrate are those asked for; the copy keeps the source's own. */
    public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        // The copy runs on the calling thread before transcode returns, and progress is reported
        // once at 1.0, unlike the SDK, which transcodes in the background and reports progress as
        // it goes.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            copy(new File(srcPath), new File(dstPath));
        } catch (IOException | RuntimeException e) {
            main.post(() -> listener.onSaveVideoFailed(ERROR_IO));
            return false;
        }
        main.post(() -> {
            listener.onProgressUpdate(1.0f);
            listener.onSaveVideoSuccess(dstPath);
        });
        return true;
    }

    static void copy(File src, File dst) throws IOException {
        File parent = dst.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (src.getCanonicalPath().equals(dst.getCanonicalPath())) {
            if (!src.isFile()) {
                throw new IOException("no such file: " + src);
            }
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }
}
