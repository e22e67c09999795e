/*
 * Carries the type string of a tapped push message unchanged, with no check against the known
 * types.
 */
package com.garvetia.bqr.event;

/**
 * The message type of a tapped push notification ("0", "1", "2", "4", "6").
 */
public class PushTypeEvent {
    private String type;

    public PushTypeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
