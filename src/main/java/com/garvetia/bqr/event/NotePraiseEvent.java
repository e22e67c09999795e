/*
 * Carries the id of a note whose like state was toggled, fixed at construction.
 */
package com.garvetia.bqr.event;

/**
 * Posted on a like or unlike tap of a note row: the note id.
 */
public class NotePraiseEvent {
    private String noteId;

    public NotePraiseEvent(String noteId) {
        this.noteId = noteId;
    }

    public String getNoteId() {
        return noteId;
    }
}
