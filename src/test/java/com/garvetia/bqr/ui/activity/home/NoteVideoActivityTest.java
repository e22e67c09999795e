/*
 * Drives the video-note screen, opened as the feed does with the note id and the clip URL from the
 * test backend, reusing the image-note test's static helpers. open waits only until the screen's
 * comments field is set, since comments are shown in popups: comment_bt opens commentPopup, and
 * tapping its input opens lpCommentPopup for writing. The player test registers the clip with
 * Robolectric's ShadowMediaPlayer and hands the player a surface so it prepares and plays.
 * closeScreens destroys every opened screen and resets the static AppConfig.replyResponseId.
 */
package com.garvetia.bqr.ui.activity.home;

import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.frame;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.row;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.tap;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.media.VideoMediaPlayer;
import com.garvetia.bqr.widget.MyJzvd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** N2, and N3-N8 where the video screen does them its own way (counts from the text, comments in popups). */
public class NoteVideoActivityTest extends AppTestBase {

    /**
     * Every controller built in a test, torn down after it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        AppConfig.replyResponseId = "";
    }

    private NoteVideoActivity open(String user) {
        // Note 20003 is the video note the other tests open.
        return open(user, "20003");
    }

    /** Opens the video note as the home feed does: NoteVideoActivity{id, path}. */
    private NoteVideoActivity open(String user, String noteId) {
        UserManager.saveUserId(user);
        // noteIntent supplies the "id" extra; "path" carries the clip URL.
        Intent intent = NoteTextActivityTest.noteIntent(NoteVideoActivity.class, noteId).putExtra("path", clip());
        ActivityController<NoteVideoActivity> c = Robolectric.buildActivity(NoteVideoActivity.class, intent).setup();
        opened.add(c);
        NoteVideoActivity a = c.get();
        // The wait needs only the comments field to be set, not any rows; frame() always returns
        // true and lets the looper run.
        waitUntil(() -> frame() && a.comments != null);
        return a;
    }

    private String clip() {
        return backend.baseUrl() + "files/seed/clip-20003.mp4";
    }

    @Test
    public void watchesAVideoNote() {
        NoteVideoActivity a = open("10001");
        assertEquals("看房团阿明", text(a.getWindow().getDecorView(), R.id.user_name_tv));
        assertEquals("关注", text(a.getWindow().getDecorView(), R.id.focus_bt));
        assertTrue(text(a.getWindow().getDecorView(), R.id.content_tv).length() > 0);
        // Unlike the image note, the video screen's date is only the yyyy-MM-dd HH:mm:ss shape
        // with no prefix.
        assertTrue(text(a.getWindow().getDecorView(), R.id.date_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        MyJzvd player = a.findViewById(R.id.jzvd_vd);
        assertEquals(clip(), player.jzDataSource.getCurrentUrl());
        assertTrue(player.jzDataSource.looping);
        assertTrue(player.mediaInterface instanceof VideoMediaPlayer);
        // The system hands the player its surface; the clip is prepared and plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(clip()), player.jzDataSource.headerMap), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The surface callback is called directly with a 320x180 texture, as the system would call
        // it once the view's surface exists.
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // The state must reach prepared and the media interface must report playing.
        waitUntil(() -> frame() && player.state == MyJzvd.STATE_PREPARED && player.mediaInterface.isPlaying());
    }

    /** A note that is gone loads no details: the buttons that need them say so and the screen stays. */
    @Test
    public void tapsBeforeTheNoteHasLoaded() {
        UserManager.saveUserId("10002");
        // Built directly rather than through open, whose wait may never end for a missing note.
        ActivityController<NoteVideoActivity> c = Robolectric.buildActivity(NoteVideoActivity.class, NoteTextActivityTest.noteIntent(NoteVideoActivity.class, "29999")).setup();
        opened.add(c);
        awaitRequests(); // the missing note's answers land first, so each toast below is the tap's own
        // The video screen's own buttons that need details: like, collect, share and follow.
        for (int id : new int[]{R.id.like_bt, R.id.collect_bt, R.id.share_bt, R.id.focus_bt}) {
            tap(c.get().findViewById(id));
            // The toast is read right after each tap, so each must come from that tap.
            assertEquals("正在加载中...", NoteTextActivityTest.toast());
        }
    }

    @Test
    public void followsAndUnfollowsTheAuthor() {
        NoteVideoActivity a = open("10002");
        TextView focus = a.findViewById(R.id.focus_bt);
        assertEquals("关注", focus.getText().toString());
        tap(focus);
        waitUntil(() -> "已关注".equals(focus.getText().toString()));
        tap(focus);
        // Following and then unfollowing leaves the user as they started.
        waitUntil(() -> "关注".equals(focus.getText().toString()));
    }

    @Test
    public void repliesOfTheAuthorCarryTheBadgeUnderEveryComment() {
        // The author's own video note (so no notices) with two comments; the older one has the
        // author's reply.
        com.garvetia.bqr.ui.mine.MineApi api = new com.garvetia.bqr.ui.mine.MineApi(backend);
        // The video note is posted directly with the clip as its file; the new id is read from
        // data.noteId of the answer.
        String note = api.post("consumer/note/insert", "userId", "10003", "title", "作者回复", "content", "作者回复",
                "type", "1", "logo", clip() + "?vframe/jpg/offset/1", "filePath", clip(), "logoWidth", "720", "logoHeight", "1280",
                "cityId", "9999", "saveStatus", "1").getAsJsonObject("data").get("noteId").getAsString();
        String older = api.post("consumer/note/insertResponse", "userId", "10003", "noteId", note, "content", "较早的评论")
                .getAsJsonObject("data").get("id").getAsString();
        // type "1" with responseId makes this a reply to the older comment.
        api.post("consumer/note/insertResponse", "userId", "10003", "noteId", note, "type", "1", "responseId", older, "content", "作者的回复");
        api.post("consumer/note/insertResponse", "userId", "10003", "noteId", note, "content", "最新的评论");
        NoteVideoActivity a = open("10003", note);
        tap(a.findViewById(R.id.comment_bt));
        RecyclerView comments = a.commentPopup.getContentView().findViewById(R.id.comment_rv);
        // Both comments must be laid out in the popup's list before a row can be found.
        waitUntil(() -> frame() && comments.getChildCount() == 2);
        RecyclerView replies = row(comments, "较早的评论").findViewById(R.id.ziresponse_rv);
        // The author's reply under the older comment still shows the zz_tv badge.
        assertEquals(View.VISIBLE, replies.getChildAt(0).findViewById(R.id.zz_tv).getVisibility());
    }

    @Test
    public void commentsAndRepliesInThePopups() {
        NoteVideoActivity a = open("10001");
        tap(a.findViewById(R.id.comment_bt));
        assertTrue(a.commentPopup.isShowing());
        View list = a.commentPopup.getContentView();
        // The bar's count must equal the total in the popup's header.
        int count = Integer.parseInt(text(a.findViewById(R.id.reply_ll), R.id.comment_num_tv2));
        assertEquals("共" + count + "条评论", text(list, R.id.comment_num_tv));

        // Tapping the popup's input field opens the separate input popup.
        tap(list.findViewById(R.id.comment_et));
        assertTrue(a.lpCommentPopup.isShowing());
        View input = a.lpCommentPopup.getContentView();
        ((EditText) input.findViewById(R.id.comment_et)).setText("现场看着不错");
        tap(input.findViewById(R.id.submit_bt));
        RecyclerView comments = list.findViewById(R.id.comment_rv);
        // The new comment becomes the top row of the popup's list, followed by the time suffix.
        waitUntil(() -> frame() && comments.getChildCount() > 0 && text(comments.getChildAt(0), R.id.content_tv).startsWith("现场看着不错  刚刚"));
        assertEquals("共" + (count + 1) + "条评论", text(list, R.id.comment_num_tv));

        View comment = comments.getChildAt(0);
        tap(comment);
        // Tapping the comment sets the input popup's hint to a reply to the comment's writer.
        assertEquals("回复中山小李:", ((EditText) input.findViewById(R.id.comment_et)).getHint().toString());
        ((EditText) input.findViewById(R.id.comment_et)).setText("周末再去一次");
        tap(input.findViewById(R.id.submit_bt));
        RecyclerView replies = comment.findViewById(R.id.ziresponse_rv);
        // The reply shows as the single reply row under that comment.
        waitUntil(() -> frame() && replies.getChildCount() == 1);
        assertTrue(text(replies.getChildAt(0), R.id.content_tv).startsWith(" 回复 中山小李：周末再去一次"));
    }
}
