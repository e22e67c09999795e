package com.garvetia.bqr.event;

/**
 * Reply target posted from a comment/@ message row.
 */
public class ArticleInfo {
    private String code;
    private String url;
    private String userId;
    private String author;
    private String summary;
    private String image;
    private String date;

    public ArticleInfo(String code, String url, String userId, String author, String summary, String image, String date) {
        this.code = code;
        this.url = url;
        this.userId = userId;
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

    public String getUserId() {
        return userId;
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
