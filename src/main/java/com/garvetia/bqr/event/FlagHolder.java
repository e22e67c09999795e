package com.garvetia.bqr.event;

/**
 * Network state after a check: true means no network.
 */
public class FlagHolder {
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
