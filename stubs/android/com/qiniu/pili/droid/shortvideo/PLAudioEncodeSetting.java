// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting (audio encoder options).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    private boolean hwCodecEnabled = true;

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        this.hwCodecEnabled = enabled;
        return this;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }
}
