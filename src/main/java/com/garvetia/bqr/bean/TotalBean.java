/*
 * Holds four counts, for templates, drafts, published items and notes, as strings with plain
 * getters and setters.
 */
package com.garvetia.bqr.bean;

/**
 * Because the values are strings, nothing here parses or checks them; any numeric use needs a
 * conversion that handles null or non-numeric text.
 */
public class TotalBean {
    /**
     模板
     */
    private String modelCount;
    /**
     草稿
     */
    private String draftCount;
    /**
     发布
     */
    private String publishCount;
    /**
     笔记
     */
    private String noteCount;

    public String getDraftCount() {
        return draftCount;
    }

    public String getModelCount() {
        return modelCount;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public String getPublishCount() {
        return publishCount;
    }

    public void setDraftCount(String draftCount) {
        this.draftCount = draftCount;
    }

    public void setModelCount(String modelCount) {
        this.modelCount = modelCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public void setPublishCount(String publishCount) {
        this.publishCount = publishCount;
    }
}
