// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: third-party sign-in (showUser).
// The account comes from the system property bqr.share.account.<platform name>, as
// "id[,nickname[,openid]]" (for Wechat the id is the unionid; nickname and openid default to the id).
// With no such property the sign-in is cancelled (onCancel). Callbacks arrive on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** Prefix of the system property that holds a platform's signed-in account. */
    public static final String ACCOUNT_PROPERTY_PREFIX = "bqr.share.account.";

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private volatile PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true: sign in through the web page instead of the platform's client app (kept; no effect here). */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Signs in and fetches the user's profile. account null means the signed-in user. The result
     * map holds "id" and "nickname" (Wechat also "unionid" and "openid").
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        final String value = System.getProperty(ACCOUNT_PROPERTY_PREFIX + name);
        if (value == null || value.trim().isEmpty()) {
            onMain(() -> {
                if (l != null) {
                    l.onCancel(Platform.this, ACTION_USER_INFOR);
                }
            });
            return;
        }
        String[] parts = value.split(",", -1);
        String id = parts[0].trim();
        String nickname = parts.length > 1 && !parts[1].trim().isEmpty() ? parts[1].trim() : id;
        String openid = parts.length > 2 && !parts[2].trim().isEmpty() ? parts[2].trim() : id;
        final HashMap<String, Object> res = new HashMap<>();
        res.put("id", id);
        res.put("nickname", nickname);
        if ("Wechat".equals(name)) {
            res.put("unionid", id);
            res.put("openid", openid);
        }
        db.setAccount(id);
        onMain(() -> {
            if (l != null) {
                l.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
