/*
 * Has no fields; posting an instance is the whole message.
 */
package com.garvetia.bqr.event;

/**
 * Asks the home screen to start a location fix (posted before the note address screen opens).
 */
public class StartLocationEvent {
    public StartLocationEvent() {
    }
}
