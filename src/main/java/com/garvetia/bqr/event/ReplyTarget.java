/*
 * Immutable bundle of seven strings that describe who and what a reply answers. Every value is set
 * once through the constructor and read back through getters, with no validation and no defaults.
 */
package com.garvetia.bqr.event;

/**
 * Reply target posted from a comment/@ message row: the note (or house) id, a type, the id of the
 * user replied to, the kind of comment ("0" on a house, "1" on a note), that user's name, the
 * comment id and its top-level comment id.
 */
public class ReplyTarget {
    private String noteId;
    private String type;
    private String userId;
    private String responseType;
    private String userName;
    private String commentId;
    private String topCommentId;

    /**
     * All seven arguments are positional Strings, so swapping two of them still compiles; keep the
     * order note id, type, user id, response type, user name, comment id, top comment id.
     */
    public ReplyTarget(String noteId, String type, String userId, String responseType, String userName, String commentId, String topCommentId) {
        this.noteId = noteId;
        this.type = type;
        this.userId = userId;
        this.responseType = responseType;
        this.userName = userName;
        this.commentId = commentId;
        this.topCommentId = topCommentId;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getTopCommentId() {
        return topCommentId;
    }
}
