package com.garvetia.bqr.event;

/**
 * Asks the home note list to search again with the current page.
 */
public class EmptyRecord {
    public EmptyRecord() {
    }
}
