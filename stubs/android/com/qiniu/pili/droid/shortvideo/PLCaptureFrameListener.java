// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener.
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {

    /** frame is null when no frame could be captured (camera not running). */
    void onFrameCaptured(PLVideoFrame frame);
}
