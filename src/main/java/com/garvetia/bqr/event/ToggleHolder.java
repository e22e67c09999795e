package com.garvetia.bqr.event;

/**
 * Whether recording is running (the tab bar is hidden while it is).
 */
public class ToggleHolder {
    private boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
