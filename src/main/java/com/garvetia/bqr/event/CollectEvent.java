/*
 * Event for collecting a house type. The id and position are fixed at construction, and the
 * position locates the row in its adapter.
 */
package com.garvetia.bqr.event;

/**
 * Posted when a house type is collected: its id and adapter position.
 */
public class CollectEvent {
    private String id;
    private int position;

    public CollectEvent(String id, int position) {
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
