/*
 * Has no data; receiving an instance is itself the signal.
 */
package com.garvetia.bqr.event;

/**
 * Posted when the share popup shown after publishing a note closes: the home note list searches
 * again from page 1.
 */
public class NotePublishedEvent {
    public NotePublishedEvent() {
    }
}
