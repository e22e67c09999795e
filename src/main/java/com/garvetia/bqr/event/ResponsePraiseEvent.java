/*
 * Carries the id of the reply whose like state was toggled, set once in the constructor.
 */
package com.garvetia.bqr.event;

/**
 * Posted on a like or unlike tap of a reply: the reply id.
 */
public class ResponsePraiseEvent {
    private String responseId;

    public ResponsePraiseEvent(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
