// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting (recorder microphone options).
package com.qiniu.pili.droid.shortvideo;

import android.media.AudioFormat;

public class PLMicrophoneSetting {

    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    /** AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO. */
    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public int getChannelConfig() {
        return channelConfig;
    }
}
