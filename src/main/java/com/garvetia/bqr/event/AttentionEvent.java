/*
 * Event for a follow tap. The receiver gets the user id, the attention state the row had and the
 * row position, which locates the one row to update. All three values are fixed at construction.
 */
package com.garvetia.bqr.event;

/**
 * Follow toggle from a user row: the user's id, the current attention state ("0" not followed,
 * "1" followed; null where the row does not know it) and the adapter position.
 */
public class AttentionEvent {
    private String userId;
    private String attention;
    private int position;

    public AttentionEvent(String userId, String attention, int position) {
        this.userId = userId;
        this.attention = attention;
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public String getAttention() {
        return attention;
    }

    public int getPosition() {
        return position;
    }
}
