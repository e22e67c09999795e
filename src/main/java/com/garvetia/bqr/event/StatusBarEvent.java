/*
 * Carries a colour and a light-mode flag, both as raw strings, so the receiver parses them;
 * nothing here validates either value.
 */
package com.garvetia.bqr.event;

/**
 * Status bar colour and light mode ("true"/"false") requested by a web page.
 */
public class StatusBarEvent {
    private String color;
    private String lightMode;

    public StatusBarEvent(String color, String lightMode) {
        this.color = color;
        this.lightMode = lightMode;
    }

    public String getColor() {
        return color;
    }

    public String getLightMode() {
        return lightMode;
    }
}
