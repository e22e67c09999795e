package com.garvetia.bqr.event;

/**
 * Posted after the current city changed: the home note list searches again from page 1.
 */
public class CityChangedEvent {
    /**
     * Carries no data; posting the event is the whole signal.
     */
    public CityChangedEvent() {
    }
}
