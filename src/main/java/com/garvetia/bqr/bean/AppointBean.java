/*
 * Holds a booking confirmation. The response fills it and the confirmation screen reads it. Every
 * field is a String and stays null until set.
 */
package com.garvetia.bqr.bean;

/**
 * Confirmation of a house visit booking (appoint/appoint): who booked, when, which house and how
 * many people come along. All values are shown as text.
 */
public class AppointBean {
    private String name;
    private String date;
    private String houseName;
    /**
     * The head count is kept as text; nothing here parses it.
     */
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
