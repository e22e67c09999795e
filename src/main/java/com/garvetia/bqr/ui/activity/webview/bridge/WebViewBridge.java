/*
 * Exposes page JavaScript to the host in two directions. setStatusBar turns a call into a
 * StatusBarEvent on the default EventBus. pickContact starts the system phone picker on the UI
 * thread, and the host later stores the chosen number with setContact so that getContact can
 * return it. activity is the only link to the host; onDestroy clears it, after which setStatusBar
 * and pickContact do nothing.
 */
package com.garvetia.bqr.ui.activity.webview.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.webkit.JavascriptInterface;

import com.garvetia.bqr.event.StatusBarEvent;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * JavaScript interface that MyWebView registers as "bqr". Pages call window.bqr.* to restyle the
 * status bar or to pick a contact's phone number. The methods run on the
 * WebView's JavaScript thread, so anything that touches the UI is handed to the activity's UI
 * thread. After onDestroy every call is ignored.
 */
public class WebViewBridge {
    /**
     * Volatile because JavaScript calls read it on the WebView's thread while onDestroy clears it
     * on the main thread, so the next call sees the cleared value at once.
     */
    private volatile Activity activity;
    /**
     * Written by setContact and read by getContact from different threads; volatile makes a new
     * number visible to the next read. It is never null, because setContact maps null to an empty
     * string.
     */
    private volatile String contact = "";

    /**
     * @param context the hosting page (MyWebView passes itself, as it does for activity)
     * @param webView the WebView this bridge is registered on; MyWebView destroys it in onDestroy
     * @param type    the page's "type" extra, "" when none was given (not used)
     */
    public WebViewBridge(Context context, Activity activity, WebView webView, String type) {
        this.activity = activity;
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
     * Opens the phone's contact list. MyWebView reads the picked contact's number (request 8888),
     * hands it back through setContact and returns the page to the one before; that page reads
     * it with getContact().
     */
    @JavascriptInterface
    public void pickContact() {
        // Copied to a local so that an onDestroy running at the same time cannot null the field
        // between the check and the Runnable that uses it.
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 8888);
            }
        });
    }

    /**
     * The number of the contact picked last, without dashes or spaces; "" before any pick.
     */
    @JavascriptInterface
    public String getContact() {
        return contact;
    }

    /**
     * Called by MyWebView with the number read from the picked contact.
     */
    public void setContact(String contact) {
        this.contact = contact == null ? "" : contact;
    }

    /**
     * Called from MyWebView.onDestroy before the WebView is destroyed. Drops the references to the
     * page so a late call from JavaScript neither leaks nor reaches a finished activity.
     */
    public void onDestroy() {
        activity = null;
    }
}
