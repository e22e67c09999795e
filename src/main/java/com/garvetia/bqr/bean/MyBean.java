/*
 * Holds a profile's counts, level, name and head image as plain values with getters and setters
 * and no logic.
 */
package com.garvetia.bqr.bean;

public class MyBean {

    /**
     * The counts are long and stay 0 until set; level is an int.
     */
    private long attention;
    private long collect;
    private long fans;
    private String headImg;
    private int level;
    private String name;


    public long getAttention() {
        return attention;
    }

    public long getCollect() {
        return collect;
    }

    public long getFans() {
        return fans;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }


    public void setAttention(long attention) {
        this.attention = attention;
    }

    public void setCollect(long collect) {
        this.collect = collect;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

}
