package com.garvetia.bqr.event;

/**
 * Asks the home note list to search again from page 1.
 */
public class SpareBean {
    public SpareBean() {
    }
}
