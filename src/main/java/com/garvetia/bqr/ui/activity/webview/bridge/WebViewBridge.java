package com.garvetia.bqr.ui.activity.webview.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.garvetia.bqr.event.StatusBarEvent;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * JavaScript interface that MyWebView registers as "bqr". Pages call window.bqr.* to restyle the
 * status bar or to close the page. The methods run on the WebView's JavaScript thread, so anything
 * that touches the UI is handed to the activity's UI thread. After onDestroy every call is ignored.
 */
public class WebViewBridge {
    private volatile Activity activity;
    private final String type;

    /**
     * @param context the hosting page (MyWebView passes itself, as it does for activity)
     * @param webView the WebView this bridge is registered on; MyWebView destroys it in onDestroy
     * @param type    the page's "type" extra, "" when none was given
     */
    public WebViewBridge(Context context, Activity activity, WebView webView, String type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Asks MyWebView to recolour the status bar, e.g. setStatusBar("#FFFFFF", "true"). color is a
     * Color.parseColor string; lightMode "true" gives dark status bar icons, anything else light
     * ones.
     */
    @JavascriptInterface
    public void setStatusBar(String color, String lightMode) {
        if (activity == null) {
            return;
        }
        EventBus.getDefault().post(new StatusBarEvent(color, lightMode));
    }

    /**
     * Closes the web page.
     */
    @JavascriptInterface
    public void close() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.finish();
            }
        });
    }

    /**
     * The page's "type" extra, so the page can tell how it was opened.
     */
    @JavascriptInterface
    public String getType() {
        return type;
    }

    /**
     * Called from MyWebView.onDestroy before the WebView is destroyed. Drops the references to the
     * page so a late call from JavaScript neither leaks nor reaches a finished activity.
     */
    public void onDestroy() {
        activity = null;
    }
}
