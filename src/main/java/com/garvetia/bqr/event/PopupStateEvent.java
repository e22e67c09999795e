/*
 * Pairs a popup's visibility with an int tab type, both fixed at construction, so receivers can
 * tell which tab's popup changed state.
 */
package com.garvetia.bqr.event;

/**
 * Shown/hidden state of a filter popup and the tab (type) it belongs to.
 */
public class PopupStateEvent {
    private boolean visible;
    private int type;

    public PopupStateEvent(boolean visible, int type) {
        this.visible = visible;
        this.type = type;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getType() {
        return type;
    }
}
