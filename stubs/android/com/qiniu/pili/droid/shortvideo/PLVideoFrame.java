// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLVideoFrame (one captured camera frame).
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLVideoFrame {

    private final int width;
    private final int height;
    private final long timestampMs;

    PLVideoFrame(int width, int height, long timestampMs) {
        this.width = width;
        this.height = height;
        this.timestampMs = timestampMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    /** The frame as a plain (black) ARGB_8888 bitmap of the preview size. */
    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000);
        return bitmap;
    }
}
