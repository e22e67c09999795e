/*
 * Test-side client for the local backend, plus readers of Robolectric views. post() sends every
 * call as a POST with an empty body and query parameters, and asserts that the JSON code is 0;
 * newUser, name and newNote are built on it. Screens started by open() stay in a static list until
 * close() destroys them, so every test's @After must call close(). rows() forces a fixed-size
 * layout before reading, and row() only finds holders that layout has attached.
 */
package com.garvetia.bqr.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.backend.LocalBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What other users do, through the local backend's HTTP API; and reading list rows. */
public final class MineApi {
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * A random start makes it unlikely that a phone number from an earlier run comes up again;
     * next++ gives each user in a run a new one.
     */
    private static int next = new Random().nextInt(90_000_000);

    /**
     * Static, so screens opened through any MineApi instance or the static helpers are closed
     * together.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private final LocalBackend backend;

    public MineApi(LocalBackend backend) {
        this.backend = backend;
    }

    /** POSTs an API call as the app does (query parameters); fails unless code is 0. */
    public JsonObject post(String path, String... kv) {
        // baseUrl is joined to path by plain concatenation, so it must end with '/' for the URL to
        // be valid.
        HttpUrl.Builder url = HttpUrl.get(backend.baseUrl() + path).newBuilder();
        // kv holds name, value pairs; an odd length throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < kv.length; i += 2) {
            url.addQueryParameter(kv[i], kv[i + 1]);
        }
        // An empty body with no media type, since all parameters travel in the query string.
        Request request = new Request.Builder().url(url.build()).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The failure message carries the path and the backend's msg, so a refused call shows
            // which endpoint refused and why.
            assertEquals(path + ": " + json.get("msg"), 0, json.get("code").getAsInt());
            return json;
        } catch (java.io.IOException e) {
            // Network failures also surface as test failures instead of checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Registers a fresh user; returns its id. Its name is "用户" and the phone's last four digits. */
    String newUser() {
        // % 100_000_000 keeps eight digits, zero-padded: with next at 5 the phone is 13900000005.
        String phone = String.format("139%08d", next++ % 100_000_000);
        // getSms must come before register, whose code is read from backend.smsCode for the same
        // phone.
        post("consumer/appUser/getSms", "phone", phone, "type", "1");
        return post("consumer/appUser/register", "phone", phone, "password", "abc12345",
                "code", backend.smsCode(phone)).get("data").getAsString();
    }

    String name(String userId) {
        return post("consumer/triplet/myIndex", "userId", userId).getAsJsonObject("data").get("name").getAsString();
    }

    /** A note of the user's: saveStatus "1" published, "0" draft. In no seeded city, so no other test's feed shows it. */
    public String newNote(String userId, String title, String saveStatus) {
        String logo = backend.baseUrl() + "files/seed/avatar-li_120x120.png";
        return post("consumer/note/insert", "userId", userId, "title", title, "content", title, "type", "0",
                "logo", logo, "filePath", logo, "logoWidth", "120", "logoHeight", "120", "cityId", "9999",
                "saveStatus", saveStatus).getAsJsonObject("data").get("noteId").getAsString();
    }

    /** Starts a screen and keeps it, so that close() can destroy it (and unregister it from the event bus). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen is ready to click.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void close() {
        for (ActivityController<?> controller : OPENED) {
            // Each screen still open goes through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The laid-out rows of a list, each as the texts of its TextViews joined by "|". */
    static List<String> rows(RecyclerView rv) {
        // A fixed 1080 by 5000 pixel layout makes the RecyclerView attach rows without a real
        // window; rows beyond 5000 pixels are not read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(rv.getChildAt(i), text);
            out.add(text.toString());
        }
        return out;
    }

    /**
     * Clicks a like button. Its double-tap guard keeps the last tap in a static, which outlives a
     * test while the clock starts again with each test: forget the last test's tap first.
     */
    static void likeClick(View button) {
        // The field is set by reflection, so renaming UiUtils.lastClickTime breaks this only at
        // run time.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.garvetia.bqr.util.UiUtils.class, "lastClickTime", 0L);
        button.performClick();
    }

    /** The text of the latest toast (the app's toasts carry it in a custom view). */
    static String toast() {
        // Throws NullPointerException when no toast has been shown; unlike Screens.toast, the
        // looper is not idled first.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        StringBuilder text = new StringBuilder();
        texts(toast.getView(), text);
        return text.toString();
    }

    private static void texts(View v, StringBuilder into) {
        // Invisible and gone views, and everything under them, add nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Each TextView, including subclasses such as buttons, adds its text and a '|', so a
            // name and a button read as "name|button|".
            into.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The row view at position (after rows() laid the list out). */
    static View row(RecyclerView rv, int position) {
        // Throws NullPointerException when no holder is attached at that position, for example
        // before rows() has laid the list out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
