// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLVideoFrame (one captured camera frame).
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLVideoFrame {

    private final int width;
    private final int height;

    PLVideoFrame(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The frame as a plain (black) ARGB_8888 bitmap of the preview size. */
    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000);
        return bitmap;
    }
}
