/*
 * Immutable pair of strings, both set once in the constructor; nothing here links or checks the
 * value against the key.
 */
package com.garvetia.bqr.event;

/**
 * A key and a value, e.g. a response id and its type.
 */
public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
