/*
 * Holds one int adapter position set in the constructor, with no range check.
 */
package com.garvetia.bqr.event;

/**
 * Carries an adapter position.
 */
public class PositionHolder {
    private int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
