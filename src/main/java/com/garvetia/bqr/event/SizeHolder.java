package com.garvetia.bqr.event;

/**
 * Carries a position.
 */
public class SizeHolder {
    private int size;

    public SizeHolder(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
