// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLCameraSetting (recorder camera options).
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {

    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT
    }

    public enum CAMERA_PREVIEW_SIZE_RATIO {
        RATIO_4_3,
        RATIO_16_9
    }

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_240P,
        PREVIEW_SIZE_LEVEL_480P,
        PREVIEW_SIZE_LEVEL_720P,
        PREVIEW_SIZE_LEVEL_1080P
    }

    private CAMERA_PREVIEW_SIZE_RATIO ratio = CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9;
    private CAMERA_PREVIEW_SIZE_LEVEL level = CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P;

    /** Kept for the caller; the stand-in has one camera, whichever facing is asked for. */
    public PLCameraSetting setCameraId(CAMERA_FACING_ID id) {
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
        this.ratio = ratio;
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        this.level = level;
        return this;
    }

    /** Short side of the preview in pixels (240/480/720/1080). */
    int previewShortSide() {
        switch (level) {
            case PREVIEW_SIZE_LEVEL_240P:
                return 240;
            case PREVIEW_SIZE_LEVEL_720P:
                return 720;
            case PREVIEW_SIZE_LEVEL_1080P:
                return 1080;
            default:
                return 480;
        }
    }

    /** Long side of the preview in pixels, from the short side and the ratio. */
    int previewLongSide() {
        int s = previewShortSide();
        return ratio == CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3 ? s * 4 / 3 : s * 16 / 9;
    }
}
