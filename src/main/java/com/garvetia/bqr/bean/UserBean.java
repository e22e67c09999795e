/*
 * Carries a user's profile summary: follow, favourite and fan counts, avatar, level, nickname and
 * a verified-account flag, each with a getter and setter.
 */
package com.garvetia.bqr.bean;

/**
 * The counts and level are ints that read as 0 when never set, while headImg, isV and name stay
 * null until set.
 */
public class UserBean {
    /**
     * 关注
     */
    private int attention;

    /**
     * 收藏
     */
    private int collect;

    /**
     * 粉丝
     */
    private int fans;

    /**
     * 头像
     */
    private String headImg;

    /**
     * 是否是大V
     */
    private String isV;

    /**
     * 等级
     */
    private int level;

    /**
     * 昵称
     */
    private String name;


    public int getAttention() {
        return attention;
    }

    public int getCollect() {
        return collect;
    }

    public int getFans() {
        return fans;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * isV is kept as a string, so it holds whatever text was set rather than a boolean.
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

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }
}
