/*
 * Plain holder for a note id and a type string, each with a getter and a setter and no other
 * logic.
 */
package com.garvetia.bqr.bean;

public class RleaseNoteBean {

    private String noteId;
    private String type;

    public String getNoteId() {
        return noteId;
    }

    public String getType() {
        return type;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
