// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting (audio encoder options).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    /** Kept for the caller; the stand-in encodes no audio. */
    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }
}
