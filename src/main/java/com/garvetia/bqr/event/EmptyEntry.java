package com.garvetia.bqr.event;

/**
 * Posted after the current city changed.
 */
public class EmptyEntry {
    public EmptyEntry() {
    }
}
