// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account of one platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private volatile String userId;
    private volatile String userName;

    /** Account id of the last completed sign-in, null before one. */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    void setAccount(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
