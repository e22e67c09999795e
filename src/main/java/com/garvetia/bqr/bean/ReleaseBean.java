/*
 * Plain holder for a path, a prePath, a token and an integer zone, read and written only through
 * its getters and setters, with no defaults beyond Java's null and zero.
 */
package com.garvetia.bqr.bean;

public class ReleaseBean {

    private String path;
    private String prePath;
    private String token;
    private int zone;


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPrePath() {
        return prePath;
    }

    public void setPrePath(String prePath) {
        this.prePath = prePath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }


}
