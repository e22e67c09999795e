package com.garvetia.bqr.event;

/**
 * Reply target posted from a comment/@ message row: the note (or house) id, a type, the id of the
 * user replied to (url, sent as the reply's target user), the kind of comment (author: "0" on a
 * house, "1" on a note), that user's name (summary), the comment id (image) and its top-level
 * comment id (date).
 */
public class ArticleInfo {
    private String code;
    private String type;
    private String url;
    private String author;
    private String summary;
    private String image;
    private String date;

    public ArticleInfo(String code, String type, String url, String author, String summary, String image, String date) {
        this.code = code;
        this.type = type;
        this.url = url;
        this.author = author;
        this.summary = summary;
        this.image = image;
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
