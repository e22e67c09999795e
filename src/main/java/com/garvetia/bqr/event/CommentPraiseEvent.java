/*
 * Event carrying only the comment id. The same event serves both like and unlike.
 */
package com.garvetia.bqr.event;

/**
 * Posted on a like or unlike tap of a comment: the comment id.
 */
public class CommentPraiseEvent {
    private String commentId;

    public CommentPraiseEvent(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }
}
