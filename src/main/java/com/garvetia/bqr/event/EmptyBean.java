package com.garvetia.bqr.event;

/**
 * Asks the home note list to refresh after a note was published.
 */
public class EmptyBean {
    public EmptyBean() {
    }
}
