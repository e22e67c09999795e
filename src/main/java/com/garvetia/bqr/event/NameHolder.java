package com.garvetia.bqr.event;

/**
 * Carries a message type name ("0", "1", "2", "4", "6").
 */
public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
