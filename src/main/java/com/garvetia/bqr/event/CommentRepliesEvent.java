/*
 * Event asking for more replies. The page is a long, and both values are fixed at construction.
 */
package com.garvetia.bqr.event;

/**
 * Asks for the next page of replies of a comment: the comment id and the page.
 */
public class CommentRepliesEvent {
    private String commentId;
    private long page;

    public CommentRepliesEvent(String commentId, long page) {
        this.commentId = commentId;
        this.page = page;
    }

    public String getCommentId() {
        return commentId;
    }

    public long getPage() {
        return page;
    }
}
