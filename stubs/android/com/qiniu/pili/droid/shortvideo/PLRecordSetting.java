// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLRecordSetting (recording limits and paths).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {

    private long maxRecordDuration = 10 * 1000;
    private String videoFilepath;
    private boolean recordSpeedVariable;

    public PLRecordSetting setMaxRecordDuration(long durationMs) {
        this.maxRecordDuration = durationMs;
        return this;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    /** Kept for the caller; the stand-in keeps no section files, so it needs no cache folder. */
    public PLRecordSetting setVideoCacheDir(String dir) {
        return this;
    }

    /** Where concatSections writes the joined video. */
    public PLRecordSetting setVideoFilepath(String path) {
        this.videoFilepath = path;
        return this;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }

    /** Whether the record speed may change between sections (false unless set). */
    public boolean IsRecordSpeedVariable() {
        return recordSpeedVariable;
    }
}
