/*
 * Carries one recording flag, set once in the constructor, for receivers that react when recording
 * starts or stops.
 */
package com.garvetia.bqr.event;

/**
 * Whether recording is running (the tab bar is hidden while it is).
 */
public class RecordingEvent {
    private boolean recording;

    public RecordingEvent(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return recording;
    }
}
