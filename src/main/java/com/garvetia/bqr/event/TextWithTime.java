package com.garvetia.bqr.event;

/**
 * Carries a comment id and a page/time value.
 */
public class TextWithTime {
    private String text;
    private long timestamp;

    public TextWithTime(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
