/*
 * Holds one note's full details as a plain mutable bean: text fields, location, author and
 * counters, each read and written through a getter and setter pair with no checks, conversions or
 * derived values. The nested UserBean carries the author's profile and is reached through getUser
 * and setUser. Counters and several text fields start at "0" or "", so a bean whose values were
 * never set reads them as zero or empty rather than null. The other reference fields start as null
 * and the numeric fields as 0.
 */
package com.garvetia.bqr.bean;

public class NoteDetailsBean {

    private String categoryId;
    private String categoryName;
    private String cityId;
    private String content;
    /**
     * createDate, publishDate and timeStr have no default and stay null until set, unlike
     * updateDate further down.
     */
    private String createDate;
    private String id;
    /**
     * The collect, praise and report flags are ints that read 0 until set, and the setters accept
     * any int, not only 0 or 1.
     */
    private int isCollect;
    private int isPraise;
    private int isReport;
    /**
     * The author object is null until setUser is called, so callers reading author fields need to
     * check it first.
     */
    private UserBean user;
    /**
     * Coordinates are doubles that read 0.0 until set, so by value alone a zero pair cannot be
     * told apart from a location that was never set.
     */
    private double latitude;
    private String logo;
    /**
     * updateDate, areaId, filePath and talkName default to the empty string, so string methods
     * called on them work even when no setter has run.
     */
    private String updateDate = "";
    private double longitude;
    /**
     * Counters are stored as Strings, not numbers: they start at "0", and any arithmetic on them
     * needs the caller to parse them, which fails on text that is not a plain integer.
     */
    private String praiseCount = "0";
    private String saveStatus;
    private String timeStr;
    private String title;
    private String talkId;
    private String type;
    private String userId;
    private String areaId = "";
    private String responseCount = "0";
    private String collectCount = "0";
    private String filePath = "";
    private String talkName = "";
    private String publishDate;
    private String publishAddress;
    private String provinceId;
    /**
     * Logo size in pixels. A width of 0 means it was never set, and any aspect ratio built from it
     * has to handle that case before dividing.
     */
    private int logoWidth = 0;
    private int logoHeight = 0;

    public String getAreaId() {
        return areaId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsReport() {
        return isReport;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getPublishAddress() {
        return publishAddress;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getResponseCount() {
        return responseCount;
    }

    public String getSaveStatus() {
        return saveStatus;
    }

    public String getTalkId() {
        return talkId;
    }

    public String getTalkName() {
        return talkName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns the stored author object itself, not a copy, so changes made through it show up in
     * this bean.
     */
    public UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoHeight(int logoHeight) {
        this.logoHeight = logoHeight;
    }

    public void setLogoWidth(int logoWidth) {
        this.logoWidth = logoWidth;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setPublishAddress(String publishAddress) {
        this.publishAddress = publishAddress;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setResponseCount(String responseCount) {
        this.responseCount = responseCount;
    }

    public void setSaveStatus(String saveStatus) {
        this.saveStatus = saveStatus;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Author profile attached to a note. Apart from isV, every field starts at its language
     * default, so headImg, id, name and phone read null, and level, focus and total read 0 until
     * set.
     */
    public static class UserBean {

        private String headImg;
        private String id;
        private int level;
        private String name;
        private int focus;
        private String phone;
        /**
         * The verified flag is a String, unlike the int flags around it. Comparisons must use
         * string values such as "0". Defaults to "0" (no badge) when the user carries none.
         */
        private String isV = "0";
        private int total;

        public int getFocus() {
            return focus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the flag as stored, with no trimming or normalisation, so callers compare the
         * exact string.
         */
        public String getIsV() {
            return isV;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getTotal() {
            return total;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the value as given, so passing null replaces the "0" default.
         */
        public void setIsV(String isV) {
            this.isV = isV;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
