// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account of one platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private volatile String userId;

    /** Account id of the last completed sign-in, null before one. */
    public String getUserId() {
        return userId;
    }

    void setAccount(String userId) {
        this.userId = userId;
    }
}
