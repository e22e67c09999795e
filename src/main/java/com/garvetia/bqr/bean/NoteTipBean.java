/*
 * Holds the single tip string from the response. It is null until set, and nothing here parses the
 * HTML.
 */
package com.garvetia.bqr.bean;

/**
 * Publishing tip from note/getNoteTip. The tip is HTML; screens render it with Html.fromHtml or
 * show it as it is.
 */
public class NoteTipBean {
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
