/*
 * Event carrying only the photo's list index, fixed at construction.
 */
package com.garvetia.bqr.event;

/**
 * Index of the photo to remove.
 */
public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
