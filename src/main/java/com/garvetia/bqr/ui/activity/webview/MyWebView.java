/*
 * Shows a web page in an X5 web view inside an activity, and Intent extras drive it: "Url" is the
 * page to load, "flag" hides or shows a native title bar, "title" fills that bar, and "type" goes
 * to the JavaScript bridge and also decides how the back key behaves. The page client shows and
 * hides a loading indicator around each page load. The inner ChromeClient handles fullscreen
 * video, file and camera pickers, and permission prompts. Picker results come back through
 * onActivityResult, which hands them to ChromeClient's stored callbacks, or for request 8888 reads
 * a picked contact and passes its number to the bridge.
 */
package com.garvetia.bqr.ui.activity.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.event.StatusBarEvent;
import com.garvetia.bqr.log.AppLog;
import com.garvetia.bqr.ui.activity.webview.bridge.WebViewBridge;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

public class MyWebView extends BaseActivity {


    @BindView(R.id.x5_wv)
    WebView wv;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_text_bt)
    TextView rightTextBt;
    @BindView(R.id.right_icon_bt)
    ImageView rightIconBt;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            showLoading();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            hideLoading();
        }
    };
    ChromeClient chromeClient;
    WebViewBridge jsBridge;

    /**
     * Runs on the main thread because it changes the window's status bar. getColor must be text
     * that Color.parseColor accepts, such as "#RRGGBB", or an IllegalArgumentException is thrown.
     * Light mode is switched on only when getLightMode is exactly "true"; any other text switches
     * it off, and a null value throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Colors(StatusBarEvent statusBarEvent) {
        BmLogD(statusBarEvent.getColor());
        BarUtils.setStatusBarColor(this, Color.parseColor(statusBarEvent.getColor()));
        if (statusBarEvent.getLightMode().equals("true")) {
            BarUtils.setStatusBarLightMode(this, true);
        } else {
            BarUtils.setStatusBarLightMode(this, false);
        }
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // "flag" defaults to true, so the title bar stays hidden unless the caller passes false.
        // getExtras() is dereferenced here and in later methods, so the activity must always be
        // started with extras.
        if (getIntent().getExtras().getBoolean("flag", true)) {
            titleRl.setVisibility(View.GONE);
        } else {
            titleRl.setVisibility(View.VISIBLE);
            titleTv.setText(getIntent().getExtras().getString("title", ""));
            titleTv.setTextSize(16);
            titleTv.setTextColor(Color.parseColor("#000000"));
            Glide.with(this).load(R.mipmap.finish_icon).into(backBt);
            titleRl.setBackgroundResource(R.color.white);
        }


        // The status bar starts white with dark icons; a later StatusBarEvent can replace both.
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);

        wv.setWebViewClient(webViewClient);
        chromeClient = new ChromeClient(this);
        wv.setWebChromeClient(chromeClient);
        WebSettings webSettings = wv.getSettings();
        // JavaScript must be on for page scripts to reach the bridge registered below, and DOM
        // storage lets the page keep local state.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // The app cache, database and geolocation stores all go in private directories that getDir
        // creates under the app's own data area.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        jsBridge  =new WebViewBridge(this, this, wv, getIntent().getExtras().getString("type", ""));
        // Page scripts see the bridge under the name "bqr". It is added before loadUrl so the
        // first page can already call it.
        wv.addJavascriptInterface(jsBridge, "bqr");
        wv.loadUrl(getIntent().getExtras().getString("Url"));

        showLoadingDialog();
    }



    /**
     * Tracks at most one fullscreen custom view and one pending file callback of each kind. Each
     * callback is cleared after it receives a value, so the page gets exactly one answer per
     * request.
     */
    private class ChromeClient extends WebChromeClient {

        private Activity activity;
        private View customView;
        private IX5WebChromeClient.CustomViewCallback customViewCallback;
        private ValueCallback<Uri> filePathCallback;
        private ValueCallback<Uri[]> filePathCallbacks;
        Uri cameraImageUri;

        private ChromeClient(Activity activity) {
            this.activity = activity;
        }

        /**
         * A second fullscreen request while one is showing is refused at once through its own
         * callback. Otherwise the view is laid over the whole decor view, the web view is hidden,
         * and the screen is held in landscape until onHideCustomView runs.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

            super.onShowCustomView(view, callback);

            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            customView = view;
            customViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            wv.setVisibility(View.GONE);
            MyWebView.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The web view is made visible again even when no custom view is tracked.
            wv.setVisibility(View.VISIBLE);
            if (customView == null) {
                return;
            }
            customViewCallback.onCustomViewHidden();
            ((FrameLayout) getWindow().getDecorView()).removeView(customView);
            customView = null;
            MyWebView.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        /**
         * An image type with capture enabled opens the camera, any other image type opens the
         * gallery chooser, and every other type uses the chooser intent built from the page's own
         * params. The callback is stored after the launch and answered later in
         * handleActivityResult; returning true tells the web view this class will answer it.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            String[] accept = fileChooserParams.getAcceptTypes();
            AppLog.log(accept[0]);
            BmLogD(fileChooserParams.isCaptureEnabled() + "");
            if (accept[0].equals("image/*")) {
                if (fileChooserParams.isCaptureEnabled()) {
                    openCamera();
                } else {
                    openImageChooser();
                }
            } else {
                activity.startActivityForResult(Intent.createChooser(fileChooserParams.createIntent(), "Choose"), FILE_CHOOSER_REQUEST_CODE);
            }
            filePathCallbacks = filePathCallback;
            return true;
        }


        /**
         * The single-URI path always opens the image chooser, whatever acceptType and capture say.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            this.filePathCallback = filePathCallback;
            openImageChooser();
        }



        /**
         * On RESULT_OK, a camera result sends the URI prepared in openCamera rather than intent
         * data. A chooser result sends intent.getData(), or null when no intent came back. On
         * RESULT_CANCELED both callbacks get null, so the page's file input can be used again. Any
         * other result code leaves the callbacks pending.
         */
        public void handleActivityResult(int requestCode, int resultCode,
                                         Intent intent) {

            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case CAMERA_REQUEST_CODE:
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(new Uri[]{cameraImageUri});
                            filePathCallbacks = null;
                        }
                        break;
                    case FILE_CHOOSER_REQUEST_CODE:
                        if (filePathCallback != null) {
                            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                            filePathCallback.onReceiveValue(result);
                            filePathCallback = null;
                        }
                        if (filePathCallbacks != null) {
                            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                            filePathCallbacks.onReceiveValue(new Uri[]{result});
                            filePathCallbacks = null;
                        }
                        break;
                    default:
                        break;
                }
            } else if (resultCode == RESULT_CANCELED) {


                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }

                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }

            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onPermissionRequest(PermissionRequest request) {
            // Only the page this screen was opened with may use the device; other origins are denied.
            Uri page = Uri.parse(getIntent().getExtras().getString("Url", ""));
            Uri origin = request.getOrigin();
            if (origin != null && TextUtils.equals(page.getScheme(), origin.getScheme())
                    && TextUtils.equals(page.getAuthority(), origin.getAuthority())) {
                request.grant(request.getResources());
                return;
            }
            request.deny();
        }


        /**
         * onActivityResult switches on these request codes, so they must differ from each other
         * and from 8888, the contact-picker code.
         */
        private static final int FILE_CHOOSER_REQUEST_CODE = 0x9001;
        private static final int CAMERA_REQUEST_CODE = 0x9000;

        private void openImageChooser() {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Choose"), FILE_CHOOSER_REQUEST_CODE);
        }

        /**
         * The output file is named after the current time in milliseconds, for example
         * 1700000000000.jpg in the external Pictures directory. A file URI for it is passed to the
         * camera app and kept in cameraImageUri until the result arrives.
         */
        public void openCamera() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String path = PathUtils.getExternalPicturesPath() + "/" + System.currentTimeMillis() + ".jpg";
            File file = new File(path);
            cameraImageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);

        }

    }

    /**
     * Routes each result by request code: 8888 is the contact picker, and the two ChromeClient
     * codes go back to that client so the waiting page callbacks are answered.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 8888:
                if (resultCode == RESULT_OK && intent != null) {
                    //处理返回的data,获取选择的联系人信息
                    Uri uri = intent.getData();
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = null;
                    if (uri != null) {
                        // Asks the picked URI for its name and number columns. With no URI the
                        // cursor stays null and the bridge receives an empty string.
                        cursor = resolver.query(uri, new String[]{
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
                                null);
                    }
                    String contact = "";
                    if (cursor != null) {
                        // When there are several rows, only the last row's number is left in
                        // contact.
                        while (cursor.moveToNext()) {
                            // 取得联系人姓名
                            String name = cursor.getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            // 取得电话号码(可能存在多个号码)
                            contact = cursor
                                    .getString(cursor
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        cursor.close();
                    }

                    // 把电话号码中的  - 号  或者空格 给替换了
                    if (contact != null) {
                        // Dashes become spaces and then every space is removed, so "12-34 56"
                        // becomes "12 34 56" and then "123456".
                        contact = contact.replaceAll("-", " ").replaceAll(" ", "");
                    }

                    // The cleaned number goes to the bridge, and the web view then steps back one
                    // page.
                    jsBridge.setContact(contact);
                    wv.goBack();
                    getIntent().getExtras().getString("type", "").equals("1");
                }

                break;

            case ChromeClient.FILE_CHOOSER_REQUEST_CODE:
                chromeClient.handleActivityResult(requestCode, resultCode, intent);
                break;
            case ChromeClient.CAMERA_REQUEST_CODE:
                AppLog.log("CHOOSE_CAMERA_CODE");
                chromeClient.handleActivityResult(requestCode, resultCode, intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset the VM policy; the camera output is handed over as a file:// URI
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * The bridge is released first. Loading then stops, child views are removed, and the client is
     * detached so no more page callbacks reach this activity. A failure while stopping cookie sync
     * is only printed, so teardown carries on. Setting wv to null makes a repeated call skip this
     * block.
     */
    @Override
    protected void onDestroy() {
        if (wv != null) {
            jsBridge.onDestroy();
            wv.stopLoading();
            wv.removeAllViewsInLayout();
            wv.removeAllViews();
            wv.setWebViewClient(null);
            try {
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }




    /**
     * The back key is consumed only when the page has history: with type "1" the screen closes,
     * otherwise the web view steps back. With no history the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (wv.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getExtras().getString("type", "").equals("1")) {
                finish();
            } else {
                wv.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The title-bar back button steps back through page history and closes the screen only when no
     * history is left; unlike the back key, it ignores "type".
     */
    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            finish();
        }
    }

}
