/*
 * Carries one boolean network result, fixed at construction with no setter, so receivers read it
 * as is.
 */
package com.garvetia.bqr.event;

/**
 * Network state after a check: true means no network.
 */
public class NetworkCheckEvent {
    private boolean offline;

    public NetworkCheckEvent(boolean offline) {
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }
}
