package com.garvetia.bqr.event;

/**
 * Follow toggle from a user row: user id, current state and adapter position.
 */
public class LabelInfo {
    private String label;
    private String description;
    private int count;

    public LabelInfo(String label, String description, int count) {
        this.label = label;
        this.description = description;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }
}
