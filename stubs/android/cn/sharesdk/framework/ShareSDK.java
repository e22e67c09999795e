// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: platforms by name and the loopshare
// share password (口令).
// preparePassWord makes "<title> #bqr:k1=v1&k2=v2#" from the params (the map under "params" when
// there is one, else the map itself; keys and values URL-encoded UTF-8), puts it on the clipboard
// and passes it to onResult. readPassWord finds such a text on the clipboard and passes the params
// back as a HashMap<String,Object> of strings, or null when the clipboard holds none; with
// clear = true a password that was read is taken off the clipboard. Callbacks on the main thread.
package cn.sharesdk.framework;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import cn.sharesdk.framework.loopshare.LoopSharePasswordListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareSDK {

    private static final Pattern PASSWORD = Pattern.compile("#bqr:([^#\\s]*)#");
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform of that name (one instance per name), or null for a name ShareSDK does not know. */
    public static synchronized Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            if (QQ.NAME.equals(name)) {
                p = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                p = new SinaWeibo();
            } else if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                p = new WechatMoments();
            } else {
                return null;
            }
            PLATFORMS.put(name, p);
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    public static void preparePassWord(HashMap<String, Object> customParams, String title, LoopSharePasswordListener listener) {
        Map<String, Object> params = customParams;
        if (customParams != null && customParams.get("params") instanceof Map) {
            params = (Map<String, Object>) customParams.get("params");
        }
        final String text;
        try {
            text = (title == null ? "" : title + " ") + "#bqr:" + encode(params) + "#";
        } catch (UnsupportedEncodingException e) {
            Platform.onMain(() -> listener.onError(e));
            return;
        }
        Platform.onMain(() -> {
            ClipboardManager cm = clipboard();
            if (cm == null) {
                listener.onError(new IllegalStateException("MobSDK not initialised: no context for the clipboard"));
                return;
            }
            cm.setPrimaryClip(ClipData.newPlainText("bqr", text));
            listener.onResult(text);
        });
    }

    public static void readPassWord(boolean clear, LoopSharePasswordListener listener) {
        Platform.onMain(() -> {
            ClipboardManager cm = clipboard();
            if (cm == null) {
                listener.onError(new IllegalStateException("MobSDK not initialised: no context for the clipboard"));
                return;
            }
            ClipData clip = cm.getPrimaryClip();
            CharSequence content = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
            Matcher m = content == null ? null : PASSWORD.matcher(content);
            if (m == null || !m.find()) {
                listener.onResult(null);
                return;
            }
            HashMap<String, Object> params;
            try {
                params = decode(m.group(1));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                listener.onError(e);
                return;
            }
            if (clear) {
                if (Build.VERSION.SDK_INT >= 28) {
                    cm.clearPrimaryClip();
                } else {
                    cm.setPrimaryClip(ClipData.newPlainText("", ""));
                }
            }
            listener.onResult(params);
        });
    }

    private static ClipboardManager clipboard() {
        Context ctx = MobSDK.getContext();
        return ctx == null ? null : (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=');
                if (e.getValue() != null) {
                    sb.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static HashMap<String, Object> decode(String query) throws UnsupportedEncodingException {
        HashMap<String, Object> params = new HashMap<>();
        if (query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
