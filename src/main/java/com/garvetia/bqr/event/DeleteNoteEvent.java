/*
 * Event for deleting one of my notes. The id and adapter position are fixed at construction.
 */
package com.garvetia.bqr.event;

/**
 * A delete tap on one of my notes: the note id and its adapter position.
 */
public class DeleteNoteEvent {
    private String id;
    private int position;

    public DeleteNoteEvent(String id, int position) {
        this.id = id;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
