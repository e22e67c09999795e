// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLMediaFile. The file
// PLShortVideoRecorder.concatSections writes (and a transcoder copy of it) reports what that file
// says was recorded: the sections' total duration and the encode setting's size and bitrate. Any
// other file reports what android.media.MediaMetadataRetriever reads from it (0 for anything
// unreadable).
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PLMediaFile {

    /** The recorder's file is a few lines; anything larger is real media. */
    private static final long MAX_RECORDER_OUTPUT = 64 * 1024;

    private int videoWidth;
    private int videoHeight;
    private long durationMs;
    private int videoBitrate;

    public PLMediaFile(String path) {
        if (!readRecorderOutput(path)) {
            readMedia(path);
        }
    }

    /** False when the file is not the recorder's output. */
    private boolean readRecorderOutput(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() > MAX_RECORDER_OUTPUT) {
            return false;
        }
        Properties values = new Properties();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            if (!PLShortVideoRecorder.OUTPUT_HEADER.equals(in.readLine())) {
                return false;
            }
            values.load(in);
        } catch (IOException e) {
            return false;
        }
        durationMs = number(values.getProperty("durationMs"));
        videoWidth = (int) number(values.getProperty("width"));
        videoHeight = (int) number(values.getProperty("height"));
        videoBitrate = (int) number(values.getProperty("bitrate"));
        return true;
    }

    private void readMedia(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            videoWidth = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            durationMs = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoBitrate = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException e) {
            // unreadable or missing file: every value stays 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private static long number(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }
}
