package com.garvetia.bqr.event;

/**
 * Carries a response id.
 */
public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
