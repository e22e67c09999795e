// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder.
// The camera and microphone are a device the recorder opens on resume() and closes on pause();
// there is no encoder, so sections are bookkeeping: beginSection/endSection time a section with
// android.os.SystemClock.elapsedRealtime() (divided by the record speed, capped at the setting's
// max duration) and report through PLRecordStateListener; captureFrame gives a plain frame of the
// preview size; concatSections writes a small text file (not playable video) to the
// PLRecordSetting's video file path: OUTPUT_HEADER, then as java.util.Properties the recorded
// sections' total durationMs, the encode setting's width, height and bitrate, and the sections.
// PLMediaFile reads that file back. Callbacks run on the main thread; call from the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {

    /** The first line of the file concatSections writes; PLMediaFile knows the file by it. */
    static final String OUTPUT_HEADER = "PLShortVideoRecorder stand-in output (no encoder)";

    /** onError / onSaveVideoFailed code: the recorder was not prepared, or is destroyed. */
    public static final int ERROR_NOT_READY = -1;
    /** onSaveVideoFailed code: there is no recorded section to join. */
    public static final int ERROR_NO_SECTION = -2;
    /** onSaveVideoFailed code: a section is still being recorded. */
    public static final int ERROR_RECORDING = -3;
    /** onSaveVideoFailed code: the output file could not be written. */
    public static final int ERROR_IO = -4;

    private static final long TICK_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();

    private PLCameraSetting cameraSetting;
    private PLRecordSetting recordSetting;
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLRecordStateListener listener;
    private double speed = 1.0;
    private boolean prepared;
    private boolean resumed;
    private boolean destroyed;
    private boolean recording;
    private long sectionStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long section = currentSectionMs();
            long total = totalMs();
            if (total + section >= recordSetting.getMaxRecordDuration()) {
                finishSection(true);
                return;
            }
            if (listener != null) {
                listener.onSectionRecording(section, total + section, sections.size() + 1);
            }
            main.postDelayed(this, TICK_MS);
        }
    };

    public PLShortVideoRecorder() {
    }

    /**
     * This stub ignores the preview view and the microphone, audio and face-beauty settings,
     * unlike the SDK, which draws the camera preview into the GLSurfaceView and records sound with
     * those settings.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.cameraSetting = cameraSetting == null ? new PLCameraSetting() : cameraSetting;
        this.recordSetting = recordSetting == null ? new PLRecordSetting() : recordSetting;
        this.videoEncodeSetting = videoEncodeSetting == null ? new PLVideoEncodeSetting(null) : videoEncodeSetting;
        this.prepared = true;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void setRecordSpeed(double speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    /** Opens camera and microphone (starts the preview); onReady follows, or onError when not prepared. */
    public void resume() {
        if (destroyed || !prepared) {
            post(l -> l.onError(ERROR_NOT_READY));
            return;
        }
        // Nothing is opened in this stub: resume only sets the flag and posts onReady, whereas the
        // SDK starts the camera preview and the microphone.
        if (!resumed) {
            resumed = true;
            post(PLRecordStateListener::onReady);
        }
    }

    /** Closes camera and microphone; a section being recorded ends first. */
    public void pause() {
        if (recording) {
            finishSection(false);
        }
        // Only the flag is cleared here; the SDK stops the camera and microphone on pause.
        resumed = false;
    }

    public void destroy() {
        main.removeCallbacks(tick);
        if (recording) {
            recording = false;
            sections.add(currentSectionMs());
        }
        resumed = false;
        destroyed = true;
        listener = null;
    }

    /** The stand-in's one camera gives the same plain frames either way round: nothing changes. */
    public void switchCamera() {
    }

    /** Starts a section; false when the camera is not running, a section is already open, or the max duration is used up. */
    public boolean beginSection() {
        if (destroyed || !resumed || recording || totalMs() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        recording = true;
        sectionStart = SystemClock.elapsedRealtime();
        post(PLRecordStateListener::onRecordStarted);
        main.postDelayed(tick, TICK_MS);
        return true;
    }

    /** Ends the open section; false when none is open. */
    public boolean endSection() {
        if (!recording) {
            return false;
        }
        finishSection(false);
        return true;
    }

    /** Drops the last recorded section; false while recording or when there is none. */
    public boolean deleteLastSection() {
        if (destroyed || recording || sections.isEmpty()) {
            return false;
        }
        final long removed = sections.remove(sections.size() - 1);
        final long total = totalMs();
        final int count = sections.size();
        post(l -> l.onSectionDecreased(removed, total, count));
        return true;
    }

    public void captureFrame(final PLCaptureFrameListener frameListener) {
        if (destroyed || !resumed) {
            main.post(() -> frameListener.onFrameCaptured(null));
            return;
        }
        // The frame holds only the preview size and no camera image, unlike the SDK, which
        // captures the current camera picture.
        final PLVideoFrame frame = new PLVideoFrame(cameraSetting.previewShortSide(), cameraSetting.previewLongSide());
        main.post(() -> frameListener.onFrameCaptured(frame));
    }

    /** Joins the recorded sections into the record setting's video file path. */
    public void concatSections(final PLVideoSaveListener saveListener) {
        final int error;
        String path = recordSetting == null ? null : recordSetting.getVideoFilepath();
        if (destroyed || !prepared || path == null || path.isEmpty()) {
            error = ERROR_NOT_READY;
        } else if (recording) {
            error = ERROR_RECORDING;
        } else if (sections.isEmpty()) {
            error = ERROR_NO_SECTION;
        } else {
            error = write(path) ? 0 : ERROR_IO;
        }
        final String out = path;
        main.post(() -> {
            if (error != 0) {
                saveListener.onSaveVideoFailed(error);
            } else {
                saveListener.onProgressUpdate(1.0f);
                saveListener.onSaveVideoSuccess(out);
            }
        });
    }

    private boolean write(String path) {
        File file = new File(path);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        int[] size = videoEncodeSetting.encodingSize();
        StringBuilder sb = new StringBuilder(OUTPUT_HEADER).append('\n');
        sb.append("durationMs=").append(totalMs()).append('\n');
        sb.append("width=").append(size[0]).append('\n');
        sb.append("height=").append(size[1]).append('\n');
        sb.append("bitrate=").append(videoEncodeSetting.getEncodingBitrate()).append('\n');
        sb.append("sections=");
        for (int i = 0; i < sections.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(sections.get(i));
        }
        sb.append('\n');
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private long currentSectionMs() {
        long raw = (long) ((SystemClock.elapsedRealtime() - sectionStart) / speed);
        long room = recordSetting.getMaxRecordDuration() - totalMs();
        return Math.max(0, Math.min(raw, room));
    }

    private long totalMs() {
        long t = 0;
        for (long s : sections) {
            t += s;
        }
        return t;
    }

    private void finishSection(boolean limitReached) {
        main.removeCallbacks(tick);
        final long duration = currentSectionMs();
        recording = false;
        post(PLRecordStateListener::onRecordStopped);
        if (duration <= 0) {
            post(PLRecordStateListener::onDurationTooShort);
            return;
        }
        sections.add(duration);
        final long total = totalMs();
        final int count = sections.size();
        post(l -> l.onSectionIncreased(duration, total, count));
        if (limitReached || total >= recordSetting.getMaxRecordDuration()) {
            post(PLRecordStateListener::onRecordCompleted);
        }
    }

    private interface Event {
        void deliver(PLRecordStateListener l);
    }

    private void post(final Event event) {
        main.post(() -> {
            PLRecordStateListener l = listener;
            if (l != null && !destroyed) {
                event.deliver(l);
            }
        });
    }
}
