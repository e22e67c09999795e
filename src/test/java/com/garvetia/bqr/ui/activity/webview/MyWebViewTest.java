/*
 * Exercises MyWebView, the activity that hosts a web page, through Robolectric's ShadowWebView.
 * Intent extras pick the URL, the title and whether the title bar shows. The WebChromeClient and
 * the "bqr" JavaScript bridge are driven directly: file chooser results, camera permission by
 * origin, full-screen video, status bar colour, and contact picking. Started activities are
 * answered with receiveResult so the page's callbacks get their values.
 */
package com.garvetia.bqr.ui.activity.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.ui.activity.webview.bridge.WebViewBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** W3: the in-app web page. */
public class MyWebViewTest extends AppTestBase {

    /**
     * The page is served from the loopback host, which is also the origin that counts as the
     * page's own in the permission test.
     */
    private static final String URL = "http://127.0.0.1/page.html";

    /**
     * A true flag hides the title bar and false shows it with the given title; the last test
     * checks both.
     */
    private MyWebView open(boolean flag, String title, String type) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyWebView.class)
                .putExtra("Url", URL).putExtra("flag", flag).putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(MyWebView.class, intent).setup().get();
    }

    private static ShadowWebView web(MyWebView page) {
        // page.wv wraps the system WebView, whose shadow records loaded URLs, the JavaScript
        // interfaces, the chrome client and goBack calls.
        return shadowOf((android.webkit.WebView) page.wv.getView());
    }

    private static int statusBarColor(MyWebView page) {
        // The status bar is a view in the decor tagged TAG_STATUS_BAR, whose colour is read from
        // its ColorDrawable background.
        View bar = page.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR");
        return ((ColorDrawable) bar.getBackground()).getColor();
    }

    @Test
    public void loadsThePageWithItsBridgeAndTitleBar() {
        MyWebView page = open(false, "活动规则", "1");
        ShadowWebView web = web(page);
        assertEquals(URL, web.getLastLoadedUrl());
        // The bridge is registered on the page under the JavaScript name "bqr".
        WebViewBridge bridge = (WebViewBridge) web.getJavascriptInterface("bqr");
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_rl).getVisibility());
        assertEquals("活动规则", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());

        bridge.setStatusBar("#FF0000", "false");
        // "#FF0000" becomes opaque red, 0xFFFF0000; the colour is applied later, so it is polled
        // for.
        waitUntil(() -> statusBarColor(page) == 0xFFFF0000);

        // Even with history to go back to, the back key finishes this page.
        web.setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        MyWebView plain = open(true, "x", "");
        assertEquals(View.GONE, plain.findViewById(R.id.title_rl).getVisibility());
    }

    @Test
    public void fileInputTakesAnImageFromTheGalleryOrTheCamera() {
        MyWebView page = open(true, "", "");
        WebChromeClient chrome = web(page).getWebChromeClient();
        android.webkit.WebView sys = (android.webkit.WebView) page.wv.getView();
        // The callback writes into a one-element array, because a lambda cannot assign a local
        // variable.
        Uri[][] chosen = new Uri[1][];

        // Without capture the page gets a chooser wrapping a GET_CONTENT intent, and the picked
        // Uri comes back as a single-item array.
        chrome.onShowFileChooser(sys, value -> chosen[0] = value, params("image/*", false));
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, chosen[0]);

        // With capture the camera is started directly; a result with no data answers with the
        // EXTRA_OUTPUT Uri the page had set for the photo.
        chrome.onShowFileChooser(sys, value -> chosen[0] = value, params("image/*", true));
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, chosen[0]);

        // Another type gets a chooser of that type, whose pick answers the page.
        chrome.onShowFileChooser(sys, value -> chosen[0] = value, params("application/pdf", false));
        Intent other = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", ((Intent) other.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri pdf = Uri.parse("content://downloads/public_downloads/3");
        shadowOf(page).receiveResult(other, Activity.RESULT_OK, new Intent().setData(pdf));
        assertArrayEquals(new Uri[]{pdf}, chosen[0]);
    }

    @Test
    public void cameraAndMicrophoneGoToThePagesOwnOriginOnly() {
        MyWebView page = open(true, "", "");
        WebChromeClient chrome = web(page).getWebChromeClient();
        // Camera access is granted to a request from the page's own origin and denied to any
        // other, which is left ungranted.
        String[] camera = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};

        Request own = new Request("http://127.0.0.1/", camera);
        chrome.onPermissionRequest(own);
        assertArrayEquals(camera, own.granted);

        Request other = new Request("http://other.example/", camera);
        chrome.onPermissionRequest(other);
        assertNull(other.granted);
        assertTrue(other.denied);
    }

    @Test
    public void fullScreenVideoCoversTheScreenUntilItEnds() {
        MyWebView page = open(true, "", "");
        WebChromeClient chrome = web(page).getWebChromeClient();
        View video = new View(page);
        // Records whether the chrome client called the view's hide callback.
        boolean[] hidden = {false};

        // Showing the video adds it to the decor view and hides the web view; hiding it removes
        // the video, calls the callback and shows the web view again.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(page.getWindow().getDecorView(), video.getParent());
        assertEquals(View.GONE, page.wv.getVisibility());

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, page.wv.getVisibility());
    }

    @Test
    public void pickedContactNumberGoesBackToThePage() {
        // Registers the fake Contacts provider under the contacts authority, so the page's lookup
        // of the picked Uri reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MyWebView page = open(true, "", "");
        WebViewBridge bridge = (WebViewBridge) web(page).getJavascriptInterface("bqr");

        web(page).setCanGoBack(true);
        bridge.pickContact();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The stored number "138-0000 0002" comes back with its dashes and spaces removed.
        assertEquals("13800000002", bridge.getContact());
        // With history available, the pick also makes the web view go back once.
        assertEquals(1, web(page).getGoBackInvocations());
    }

    /**
     * A stand-alone FileChooserParams with a single accept type; createIntent gives GET_CONTENT
     * for that type, as a real web view would.
     */
    private static WebChromeClient.FileChooserParams params(String accept, boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{accept}; }
            @Override public boolean isCaptureEnabled() { return capture; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(accept);
            }
        };
    }

    /** A page's request for device resources, as the web view hands it over. */
    private static class Request extends PermissionRequest {
        /**
         * granted stays null unless grant is called, and denied records a call to deny, so a test
         * can tell which answer the page gave.
         */
        final Uri origin;
        final String[] resources;
        String[] granted;
        boolean denied;
        Request(String origin, String[] resources) { this.origin = Uri.parse(origin); this.resources = resources; }
        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] r) { granted = r; }
        @Override public void deny() { denied = true; }
    }

    /** The phone's contacts: one contact with a formatted number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri and selection and returns one row of name and number, so the requested
         * columns must be two, in that order.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"张三", "138-0000 0002"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
