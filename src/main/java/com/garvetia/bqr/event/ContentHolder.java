package com.garvetia.bqr.event;

/**
 * Carries a note id (like button of a note row).
 */
public class ContentHolder {
    private String content;

    public ContentHolder(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
