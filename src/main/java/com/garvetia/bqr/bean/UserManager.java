/*
 * Stores and reads the user's ids and nickname through the SPUtils default instance, with one
 * static save and get pair per value.
 */
package com.garvetia.bqr.bean;

import com.blankj.utilcode.util.SPUtils;

public class UserManager {
    //用户ID
    public static void saveUserId(String uid) {
        // Each save and its matching get must use the same case-sensitive key string, such as
        // userid here.
        SPUtils.getInstance().put("userid", uid);
    }
    public static String getUserId() {
        // Getters return an empty string when nothing was saved under the key, so a missing value
        // reads as empty rather than null.
        return SPUtils.getInstance().getString("userid", "");
    }

    //昵称
    public static void saveNickName(String nickName) {
        SPUtils.getInstance().put("nickname", nickName);
    }
    public static String getNickName() {
        return SPUtils.getInstance().getString("nickname", "");
    }

    //QQid
    public static void saveQQid(String qqId) {
        SPUtils.getInstance().put("QQid", qqId);
    }
    public static String getQQid() {
        return SPUtils.getInstance().getString("QQid", "");
    }

    //WBid
    public static void saveWBid(String wbId) {
        SPUtils.getInstance().put("WBid", wbId);
    }
    public static String getWBid() {
        return SPUtils.getInstance().getString("WBid", "");
    }

    //openId
    public static void saveOpenId(String openId) {
        SPUtils.getInstance().put("openId", openId);
    }
    public static String getOpenId() {
        return SPUtils.getInstance().getString("openId", "");
    }

    //unionid
    public static void saveUnionid(String unionid) {
        SPUtils.getInstance().put("unionid", unionid);
    }
    public static String getUnionid() {
        return SPUtils.getInstance().getString("unionid", "");
    }
}
