// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting (video encoder options).
// The recorder stand-in reads the size level and the bitrate for what it says it recorded.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {

    /**
     * This stub lists only four size levels, unlike the SDK, whose enum also has lower and other
     * resolutions.
     */
    public enum VIDEO_ENCODING_SIZE_LEVEL {
        VIDEO_ENCODING_SIZE_LEVEL_480P_1,
        VIDEO_ENCODING_SIZE_LEVEL_720P_1,
        VIDEO_ENCODING_SIZE_LEVEL_720P_3,
        VIDEO_ENCODING_SIZE_LEVEL_1080P_1
    }

    private VIDEO_ENCODING_SIZE_LEVEL sizeLevel = VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1;
    private int bitrate = 1000 * 1024;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
        this.sizeLevel = level;
        return this;
    }

    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public int getEncodingBitrate() {
        return bitrate;
    }

    /** Kept for the caller; the stand-in encodes no frames. */
    public PLVideoEncodeSetting setEncodingFps(int fps) {
        return this;
    }

    /** Kept for the caller; the stand-in has no codec. */
    public PLVideoEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }

    /**
     * The encoded picture's {width, height} in pixels, upright as the portrait recorder writes it:
     * 480P_1 480x480, 720P_1 720x720, 720P_3 720x1280, 1080P_1 1080x1080.
     */
    int[] encodingSize() {
        switch (sizeLevel) {
            case VIDEO_ENCODING_SIZE_LEVEL_720P_1:
                return new int[]{720, 720};
            case VIDEO_ENCODING_SIZE_LEVEL_720P_3:
                return new int[]{720, 1280};
            case VIDEO_ENCODING_SIZE_LEVEL_1080P_1:
                return new int[]{1080, 1080};
            default:
                return new int[]{480, 480};
        }
    }
}
