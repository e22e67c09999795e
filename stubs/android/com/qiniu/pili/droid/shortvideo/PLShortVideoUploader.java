// Stand-in for Qiniu PLDroid short video's com.qiniu.pili.droid.shortvideo.PLShortVideoUploader:
// startUpload posts the file with OkHttp as multipart/form-data (fields token, key, file) to the URL
// in system property bqr.upload.url, on a worker thread. A 2xx JSON answer gives
// onUploadVideoSuccess(answer); anything else gives onUploadVideoFailed(HTTP status, or -1 with no
// answer / unset URL / unreadable file). Both on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PLShortVideoUploader {

    /** System property naming the upload endpoint. */
    public static final String UPLOAD_URL_PROPERTY = "bqr.upload.url";

    /** onUploadVideoFailed code when no HTTP answer was had (as Qiniu's network error). */
    public static final int ERROR_NETWORK = -1;

    private final PLUploadSetting setting;
    private volatile PLUploadResultListener listener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
        this.setting = setting == null ? new PLUploadSetting() : setting;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        this.listener = listener;
    }

    public void startUpload(final String filePath, final String key, final String token) {
        final PLUploadResultListener l = listener;
        Thread worker = new Thread(() -> upload(filePath, key, token, l), "PLShortVideoUploader");
        worker.setDaemon(true);
        worker.start();
    }

    private void upload(String filePath, String key, String token, PLUploadResultListener l) {
        // This stub sends only to the URL in this system property and fails with -1 when it is
        // unset, unlike the SDK, which uploads to Qiniu's own storage service.
        String url = System.getProperty(UPLOAD_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            fail(l, ERROR_NETWORK, "upload url not set (" + UPLOAD_URL_PROPERTY + ")");
            return;
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            fail(l, ERROR_NETWORK, "file not found: " + filePath);
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (token != null) {
            form.addFormDataPart("token", token);
        }
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        form.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(setting.getResponseTimeout(), TimeUnit.SECONDS)
                .writeTimeout(setting.getResponseTimeout(), TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url.trim()).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                fail(l, response.code(), text.isEmpty() ? response.message() : text);
                return;
            }
            final JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                fail(l, response.code(), "answer is not JSON: " + text);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (l != null) {
                    l.onUploadVideoSuccess(json);
                }
            });
        } catch (IOException | RuntimeException e) {
            fail(l, ERROR_NETWORK, String.valueOf(e.getMessage() == null ? e : e.getMessage()));
        }
    }

    private static void fail(PLUploadResultListener l, int code, String msg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onUploadVideoFailed(code, msg);
            }
        });
    }
}
