/*
 * Covers sharing a note through ShareSDK's one-key share, either as a poster image or as a
 * password copied to the clipboard, and opening content from such a password. The second test
 * copies passwords for an image note, a video note, a house and a house type; each time
 * MainActivity is resumed, shows a popup naming the target, and confirm taps it and returns the
 * intent started. The @After method destroys the note screen and clears OnekeyShare's recorded
 * shares and the clipboard, so no share or password carries into the next test.
 */
package com.garvetia.bqr.ui.activity.home;

import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.frame;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.tap;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.start.AndroidHost;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.houses.HouseTypeActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopSharePasswordListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** X1: share a note as a poster or a 口令; X3: a 口令 on the clipboard opens its content from the next screen. */
public class SharePasswordTest extends AppTestBase {

    /**
     * Only the note screen is kept here; the other screens are destroyed inside the test.
     */
    private ActivityController<NoteTextActivity> note;

    @After
    public void closeNoteAndClearTheClipboard() {
        if (note != null) {
            note.pause().stop().destroy();
        }
        OnekeyShare.clearSharedRecords();
        clipboardManager().clearPrimaryClip();
    }

    private NoteTextActivity openNote() {
        UserManager.saveUserId("10002");
        note = Robolectric.buildActivity(NoteTextActivity.class, NoteTextActivityTest.noteIntent(NoteTextActivity.class, "20001")).setup();
        NoteTextActivity a = note.get();
        waitUntil(() -> frame() && a.noteDetails != null);
        return a;
    }

    private static ClipboardManager clipboardManager() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static String clipboard() {
        ClipboardManager cm = clipboardManager();
        // With no clip this returns "", which is also how a used password shows as removed.
        return cm.hasPrimaryClip() ? String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()) : "";
    }

    @Test
    public void sharesANoteAsAPosterOrAPassword() {
        NoteTextActivity a = openNote();
        tap(a.findViewById(R.id.share_bt));
        assertTrue(a.sharePopup.isShowing());
        View sheet = a.sharePopup.getContentView();
        assertEquals("中山小李", text(sheet, R.id.title_tv));
        tap(sheet.findViewById(R.id.wx_bt));
        // The share is taken from the records OnekeyShare keeps, not from a real platform.
        waitUntil(() -> !OnekeyShare.getSharedRecords().isEmpty());
        OnekeyShare.Record shared = OnekeyShare.getSharedRecords().get(0);
        assertEquals(Wechat.NAME, shared.platform);
        assertEquals("我分享了一篇笔记", shared.text);
        // The shared image must be as wide as the poster layout, so the poster view itself is what
        // gets shared.
        assertEquals(sheet.findViewById(R.id.hb_ll).getWidth(), shared.imageData.getWidth());

        tap(a.findViewById(R.id.share_bt));
        // The same sheet view is tapped again after reopening, so the popup must reuse its content
        // view.
        tap(sheet.findViewById(R.id.lj_bt));
        // The toast is checked at once; the clipboard write is waited for, since the password is
        // prepared first.
        assertEquals("不求人口令已复制，快去粘贴吧~", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> clipboard().contains("#bqr:"));
        assertTrue(clipboard().startsWith("不求人购房,购房不求人 "));
    }

    @Test
    public void aCopiedPasswordOpensItsNoteHouseOrHouseType() throws Exception {
        NoteTextActivity a = openNote();
        tap(a.findViewById(R.id.share_bt));
        tap(a.sharePopup.getContentView().findViewById(R.id.lj_bt));
        waitUntil(() -> clipboard().contains("#bqr:"));

        // The next screen the user sees checks the clipboard: the main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Answers the pending permission request with a grant so the main screen can go on to
        // check the clipboard.
        AndroidHost.answerPermissions(true);
        Intent opened = confirm("检测到不求人密令是否跳转到笔记详情!", NoteTextActivity.class);
        assertEquals("20001", opened.getStringExtra("id"));
        // Confirming uses the password up: the clipboard is empty afterwards.
        assertEquals("", clipboard());

        // A video note's 口令, copied on the video screen, opens the video screen.
        ActivityController<NoteVideoActivity> video = Robolectric.buildActivity(NoteVideoActivity.class,
                NoteTextActivityTest.noteIntent(NoteVideoActivity.class, "20003")).setup();
        waitUntil(() -> frame() && video.get().noteDetails != null);
        tap(video.get().findViewById(R.id.share_bt));
        tap(video.get().sharePopup.getContentView().findViewById(R.id.lj_bt));
        waitUntil(() -> clipboard().contains("#bqr:"));
        // The video screen is destroyed before the main screen resumes, so the main screen sees
        // the new clip.
        video.pause().stop().destroy();
        main.pause().resume();
        opened = confirm("检测到不求人密令是否跳转到笔记视频详情!", NoteVideoActivity.class);
        assertEquals("20003", opened.getStringExtra("id"));

        // A password of type "3" must lead to HousesDetailsActivity with its id and user extras.
        copy("3", "40001", "c501");
        main.pause().resume();
        opened = confirm("检测到不求人密令是否跳转到楼盘详情!", HousesDetailsActivity.class);
        assertEquals("40001", opened.getStringExtra("id"));
        assertEquals("c501", opened.getStringExtra("user"));

        // Type "4" leads to HouseTypeActivity in the same way.
        copy("4", "50001", "c501");
        main.pause().resume();
        opened = confirm("检测到不求人密令是否跳转到户型详情!", HouseTypeActivity.class);
        assertEquals("50001", opened.getStringExtra("id"));
        assertEquals("c501", opened.getStringExtra("user"));
        main.pause().stop().destroy();
    }

    /** A house or house type 口令, as their share sheets make it: {params: {type, id, user}}. */
    private static void copy(String type, String id, String user) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("user", user);
        HashMap<String, Object> customize = new HashMap<>();
        customize.put("params", params);
        // The listener ignores both outcomes; success is seen on the clipboard instead.
        ShareSDK.preparePassWord(customize, "不求人购房,购房不求人", new LoopSharePasswordListener() {
            @Override
            public void onResult(Object o) {
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        // The wait needs the type to appear as "type=" in the copied text, which shows this
        // password has landed.
        waitUntil(() -> clipboard().contains("type=" + type));
    }

    /** Waits for the DetectionPopup with that message, confirms it and returns the screen it opens. */
    private static Intent confirm(String message, Class<?> screen) throws Exception {
        waitUntil(() -> {
            frame();
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The content_tv check comes first because the latest popup may be one with no such
            // view.
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.content_tv) != null
                    && message.equals(text(p.getContentView(), R.id.content_tv));
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.submit_bt));
        Intent next;
        // Started intents are drained until one for the screen is found; if none is left, the loop
        // ends and null is returned.
        while ((next = nextStarted()) != null && !isActivity(next, screen.asSubclass(android.app.Activity.class))) {
            // other screens started meanwhile (the system's permission screen)
        }
        return next;
    }
}
