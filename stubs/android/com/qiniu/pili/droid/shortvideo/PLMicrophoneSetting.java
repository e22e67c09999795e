// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting (recorder microphone options).
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {

    /** AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO; kept for the caller, the stand-in records no sound. */
    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        return this;
    }
}
