package com.garvetia.bqr.event;

/**
 * Carries a note id and its adapter position.
 */
public class NamedCount {
    private String id;
    private int position;

    public NamedCount(String id, int position) {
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
