/*
 * Pairs a response id with the page wanted; both are stored as given, so page numbering follows
 * whatever the sender uses.
 */
package com.garvetia.bqr.event;

/**
 * Asks for the next page of replies of a response.
 */
public class ReplyEvent {
    private String responseId;
    private int page;

    public ReplyEvent(String responseId, int page) {
        this.responseId = responseId;
        this.page = page;
    }

    public String getResponseId() {
        return responseId;
    }

    public int getPage() {
        return page;
    }
}
