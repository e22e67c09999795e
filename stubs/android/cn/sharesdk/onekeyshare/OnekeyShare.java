// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (one-key share sheet).
// show() shares to the platform set with setPlatform: the share is recorded (getSharedRecords(),
// for tests) and the callback gets onComplete on the main thread. With no platform set there is
// no chooser to pick one, so nothing is shared and the callback gets onCancel.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OnekeyShare {

    /** One completed share. */
    public static final class Record {
        public final String platform;
        public final String text;
        public final Bitmap imageData;

        Record(String platform, String text, Bitmap imageData) {
            this.platform = platform;
            this.text = text;
            this.imageData = imageData;
        }
    }

    private static final List<Record> SHARED = new CopyOnWriteArrayList<>();

    private String platform;
    private String text;
    private Bitmap imageData;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** The title is not recorded. */
    public void setTitle(String title) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener l = callback;
        if (platform == null) {
            post(() -> {
                if (l != null) {
                    l.onCancel(null, Platform.ACTION_SHARE);
                }
            });
            return;
        }
        final Platform p = ShareSDK.getPlatform(platform);
        SHARED.add(new Record(platform, text, imageData));
        final HashMap<String, Object> res = new HashMap<>();
        post(() -> {
            if (l != null) {
                l.onComplete(p, Platform.ACTION_SHARE, res);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Test hook: every share made so far, oldest first. */
    public static List<Record> getSharedRecords() {
        return Collections.unmodifiableList(new ArrayList<>(SHARED));
    }

    /** Test hook: forget the recorded shares. */
    public static void clearSharedRecords() {
        SHARED.clear();
    }
}
