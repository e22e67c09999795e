// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLUploadSetting (upload timeouts, in seconds).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {

    private int connectTimeout = 10;
    private int responseTimeout = 60;

    public PLUploadSetting setConnectTimeout(int seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public PLUploadSetting setResponseTimeout(int seconds) {
        this.responseTimeout = seconds;
        return this;
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }

    /** Kept for the caller; the stand-in posts to whatever scheme bqr.upload.url names. */
    public PLUploadSetting setHttpsEnabled(boolean enabled) {
        return this;
    }
}
