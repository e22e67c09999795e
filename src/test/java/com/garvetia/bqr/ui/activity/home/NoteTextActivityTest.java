/*
 * Drives the image-note screen with Robolectric against the test backend, opening it with the note
 * id as the home feed does and checking what it shows and how likes, collects, follows, comments,
 * replies and paging behave. Each test opens screens through open, which saves the user id before
 * setup and records the controller in opened so closeScreens can tear every screen down. Taps go
 * through tap, and reloadUntil pauses and resumes the screen until the server's state shows. The
 * static helpers noteIntent, frame, tap, text, toast, row and more are reused by the video, report
 * and share tests.
 */
package com.garvetia.bqr.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.ResponseItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.widget.SelectorImageView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** N1, N3-N8 on an image note opened as the home feed opens it (NoteTextActivity{id}). */
public class NoteTextActivityTest extends AppTestBase {

    /**
     * The controller of the screen opened last; reloadUntil pauses and resumes this one, so it
     * must belong to the activity passed to it.
     */
    private ActivityController<NoteTextActivity> controller;
    /**
     * Every controller built in a test, including a second screen opened in the same test, so none
     * is left alive for the next test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Each screen goes through pause, stop and destroy in that order; the static
        // AppConfig.replyResponseId is then reset so a value left by one test does not carry into
        // the next.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        AppConfig.replyResponseId = "";
    }

    /**
     * Both note screens are started with the note id under the "id" extra; the intent targets the
     * given screen class, so the video test can reuse it.
     */
    static Intent noteIntent(Class<?> screen, String noteId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", noteId);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }

    private NoteTextActivity open(String user, String noteId) {
        // The user is saved before setup, so the screen that setup creates and starts already has
        // this user id.
        UserManager.saveUserId(user);
        controller = Robolectric.buildActivity(NoteTextActivity.class, noteIntent(NoteTextActivity.class, noteId)).setup();
        opened.add(controller);
        NoteTextActivity a = controller.get();
        // frame() always returns true and sits in the condition only so each check first lets the
        // main looper run; a note with no comments never gets a row, so open cannot be used for
        // one.
        waitUntil(() -> frame() && ((RecyclerView) a.findViewById(R.id.comment_rv)).getChildCount() > 0);
        return a;
    }

    /** Resumes the screen again (it reloads the note and its comments on every resume) until it shows what the server kept. */
    private void reloadUntil(NoteTextActivity a, Callable<Boolean> shown) {
        waitUntil(() -> {
            // The current details object and first comment item are kept so the inner wait can
            // tell by identity (!=) that both were replaced, which happens even when the reloaded
            // content is equal.
            NoteDetailsBean before = a.noteDetails;
            ResponseItem first = a.commentAdapter.getAdapterItem(0);
            // Pauses and resumes the controller field, not a, so a must be the activity of the
            // last screen opened.
            controller.pause().resume();
            waitUntil(() -> frame() && a.noteDetails != before && a.commentAdapter.getAdapterItem(0) != first);
            // The caller's condition is checked only after a full reload has landed; if it is
            // false, the outer wait runs another reload.
            return shown.call();
        });
    }

    /** Lets a frame pass (the paused clock moves on), so views are laid out. */
    static boolean frame() {
        // Idling the paused main looper for 20 ms runs the tasks that fall due in that time, such
        // as layout passes and posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /** A user's tap: a second after the last one, so the app's double-tap guard lets it through. */
    static void tap(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // performClick returns false when the view has no click listener, so the assertion fails
        // on a tap that reaches nothing.
        assertTrue(v.performClick());
        frame();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast: the app's own (ZtLib, a TextView) or utilcode's (a layout holding one). */
    static String toast() {
        // getLatestToast is null until some toast has been shown, so calling this before any toast
        // throws.
        View v = ShadowToast.getLatestToast().getView();
        return ((TextView) (v instanceof TextView ? v : v.findViewById(android.R.id.message))).getText().toString();
    }

    private static View bar(NoteTextActivity a) {
        return a.findViewById(R.id.reply_ll);
    }

    private static RecyclerView comments(NoteTextActivity a) {
        return a.findViewById(R.id.comment_rv);
    }

    /** The comment row whose text starts with the given content. */
    static View row(RecyclerView list, String content) {
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled off or
        // not yet laid out is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            // startsWith is used because the content text carries more after the comment itself,
            // such as the time suffix checked in commentsAndReplies.
            if (text(list.getChildAt(i), R.id.content_tv).startsWith(content)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + content);
    }

    /** The comment's own "查看更多" (the reply rows nested in it have one too). */
    static View more(View row) {
        View replies = row.findViewById(R.id.ziresponse_rv);
        ViewGroup box = (ViewGroup) replies.getParent();
        // The link is taken by position, as the sibling right after ziresponse_rv in its parent,
        // because a lookup by id could return a nested reply row's copy.
        return box.getChildAt(box.indexOfChild(replies) + 1);
    }

    @Test
    public void readsAnImageNote() {
        NoteTextActivity a = open("10002", "20001");
        View title = a.findViewById(R.id.title_ll);
        assertEquals("中山小李", text(title, R.id.user_name_tv));
        assertEquals("已关注", text(title, R.id.focus_bt));
        assertEquals(3, ((Banner) a.findViewById(R.id.home_bga)).getRealCount());
        assertEquals("中山东区买房避坑指南", text(a.getWindow().getDecorView(), R.id.title_tv));
        assertTrue(text(a.getWindow().getDecorView(), R.id.content_tv).startsWith("看了十几个盘总结的经验"));
        // Only the date's shape is checked: the fixed prefix, then digits in the form yyyy-MM-dd
        // HH:mm:ss.
        assertTrue(text(a.getWindow().getDecorView(), R.id.date_tv).matches("编辑于 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(((SelectorImageView) bar(a).findViewById(R.id.like_bt)).isChecked());
        // The header must wrap the bar's number in its own words, so both counts have to show the
        // same total; a bar reading 7 needs the header to read the wrapped 7.
        assertEquals("共" + text(bar(a), R.id.comment_num_tv2) + "条评论", text(a.getWindow().getDecorView(), R.id.comment_num_tv));
        assertEquals("装修达人王姐", text(row(comments(a), "总结得很到位"), R.id.name_tv));
        assertEquals("看房团阿明", text(row(comments(a), "火炬那边的新盘有推荐吗？"), R.id.name_tv));

        // The author reading their own note gets no follow button.
        NoteTextActivity own = open("10001", "20001");
        assertEquals(View.GONE, own.findViewById(R.id.focus_bt).getVisibility());
    }

    @Test
    public void likesTheNote() {
        togglesTwice(open("10003", "20001"), R.id.like_bt, R.id.like_num_tv);
    }

    @Test
    public void collectsTheNote() {
        togglesTwice(open("10002", "20001"), R.id.collect_bt, R.id.collect_num_tv);
    }

    /** A tap moves the count by one at once and the server keeps it (seen on reload); a second tap undoes it. */
    private void togglesTwice(NoteTextActivity a, int button, int counter) {
        SelectorImageView toggle = bar(a).findViewById(button);
        boolean on = toggle.isChecked();
        String before = text(bar(a), counter);
        // The expected count depends on the starting state: checked with "12" the tap should show
        // "11", unchecked with "12" it should show "13".
        String after = String.valueOf(Integer.parseInt(before) + (on ? -1 : 1));
        tap(toggle);
        // Checked right after tap's single frame with no wait, so the count must move on the tap
        // itself.
        assertEquals(after, text(bar(a), counter));
        // The reload proves the server kept both the new checked state and the new count.
        reloadUntil(a, () -> toggle.isChecked() != on && text(bar(a), counter).equals(after));
        tap(toggle);
        assertEquals(before, text(bar(a), counter));
        // After undoing, only the checked state is required to come back from the server.
        reloadUntil(a, () -> toggle.isChecked() == on);
    }

    @Test
    public void followsAndUnfollowsTheAuthor() {
        NoteTextActivity a = open("10003", "20001");
        TextView focus = a.findViewById(R.id.focus_bt);
        assertEquals("已关注", focus.getText().toString());
        tap(focus);
        // The label changes only after a wait, so it follows the request; the reload then shows
        // the server kept the unfollow.
        waitUntil(() -> "关注".equals(focus.getText().toString()));
        reloadUntil(a, () -> "关注".equals(focus.getText().toString()));
        tap(focus);
        // The last tap follows again, so the test ends in the state it started in.
        waitUntil(() -> "已关注".equals(focus.getText().toString()));
    }

    @Test
    public void readsRepliesAndMore() {
        NoteTextActivity a = open("10002", "20001");
        View comment = row(comments(a), "总结得很到位");
        RecyclerView replies = comment.findViewById(R.id.ziresponse_rv);
        // Exactly five reply rows are shown before paging; each reply row's content begins with a
        // space and the reply marker.
        assertEquals(5, replies.getChildCount());
        assertTrue(text(replies.getChildAt(0), R.id.content_tv).startsWith(" 回复 "));
        View more = more(comment);
        assertEquals(View.VISIBLE, more.getVisibility());
        // A comment on the same note whose replies do not call for paging has its link hidden.
        assertEquals(View.GONE, more(row(comments(a), "火炬那边的新盘有推荐吗？")).getVisibility());
        tap(more);
        // More than five rows means the next page of replies has been appended to the same list.
        waitUntil(() -> frame() && replies.getChildCount() > 5);
        assertTrue(text(replies.getChildAt(replies.getChildCount() - 1), R.id.content_tv).startsWith(" 回复 装修达人王姐：是的，先确认学位再看户型"));
        // that reply of the next page is the note's author's own
        assertEquals(View.VISIBLE, replies.getChildAt(replies.getChildCount() - 1).findViewById(R.id.zz_tv).getVisibility());
        // Once that page has loaded, the comment's link is hidden.
        assertEquals(View.GONE, more.getVisibility());
    }

    /** A note that is gone loads no details: the buttons that need them say so and the screen stays. */
    @Test
    public void tapsBeforeTheNoteHasLoaded() {
        UserManager.saveUserId("10002");
        // open cannot be used: its wait for comment rows would never end for a note that is gone.
        controller = Robolectric.buildActivity(NoteTextActivity.class, noteIntent(NoteTextActivity.class, "29999")).setup();
        opened.add(controller);
        NoteTextActivity a = controller.get();
        awaitRequests(); // the missing note's answers land first, so each toast below is the tap's own
        // Follow, like, report and collect each need the details; the toast is read right after
        // each tap, so each tap must raise its own toast.
        for (int id : new int[]{R.id.focus_bt, R.id.like_bt, R.id.report_bt, R.id.collect_bt}) {
            tap(a.findViewById(id));
            assertEquals("正在加载中...", toast());
        }
    }

    @Test
    public void commentRowsShownAgainOfferMoreOnlyUnderFiveReplies() {
        // The author's own note and comments (so no notices): one comment with five replies, and a
        // new comment above it before each return to the note.
        com.garvetia.bqr.ui.mine.MineApi api = new com.garvetia.bqr.ui.mine.MineApi(backend);
        // A new note by the author, so only the rows added below are on it.
        String note = api.newNote("10001", "五条回复", "1");
        String five = api.post("consumer/note/insertResponse", "userId", "10001", "noteId", note, "content", "五条回复的评论")
                .getAsJsonObject("data").get("id").getAsString();
        for (int i = 0; i < 5; i++) {
            api.post("consumer/note/insertResponse", "userId", "10001", "noteId", note, "type", "1", "responseId", five, "content", "回复" + i);
        }
        NoteTextActivity a = open("10001", note);
        for (int round = 0; round < 3; round++) {
            api.post("consumer/note/insertResponse", "userId", "10001", "noteId", note, "content", "第" + round + "条新评论");
            // Before the checks the adapter holds the five-reply comment plus round + 1 new ones:
            // 2 after round 0, 4 after round 2.
            int count = round + 2;
            reloadUntil(a, () -> a.commentAdapter.getAdapterItemCount() == count);
            // Waits for the list's item animations to end so the children checked are the settled
            // rows.
            waitUntil(() -> frame() && !comments(a).isAnimating());
            for (int i = 0; i < comments(a).getChildCount(); i++) {
                View row = comments(a).getChildAt(i);
                String content = text(row, R.id.content_tv);
                // The row's content is the failure message so a wrong row names itself; only the
                // five-reply comment may show its link.
                assertEquals(content, content.startsWith("五条回复的评论") ? View.VISIBLE : View.GONE, more(row).getVisibility());
            }
        }
    }

    @Test
    public void aLikedReplyStaysLikedWhenMoreRepliesLoad() {
        // The author likes their own reply (no notice), then loads more: the reply rows are bound again.
        NoteTextActivity a = open("10003", "20001");
        View comment = row(comments(a), "总结得很到位");
        RecyclerView replies = comment.findViewById(R.id.ziresponse_rv);
        View reply = row(replies, " 回复 中山小李：谢谢，周末去看看");
        SelectorImageView like = reply.findViewById(R.id.like_bt);
        boolean liked = like.isChecked();
        // Derived as in togglesTwice: a liked reply expects one less, an unliked one one more.
        String after = String.valueOf(Integer.parseInt(text(reply, R.id.like_num_tv)) + (liked ? -1 : 1));
        tap(like);
        tap(more(comment));
        waitUntil(() -> frame() && replies.getChildCount() > 5);
        // The row is looked up again after loading, since the earlier view may now show other
        // content.
        View again = row(replies, " 回复 中山小李：谢谢，周末去看看");
        assertEquals(!liked, ((SelectorImageView) again.findViewById(R.id.like_bt)).isChecked());
        assertEquals(after, text(again, R.id.like_num_tv));
        // Undoes the like so the seed state is back for later tests.
        tap(again.findViewById(R.id.like_bt));
    }

    @Test
    public void commentsAndReplies() {
        NoteTextActivity a = open("10003", "20002");
        EditText input = bar(a).findViewById(R.id.comment_et);
        // Submitting an empty input is refused on the spot with a toast.
        tap(bar(a).findViewById(R.id.submit_bt));
        assertEquals("请输入评论", toast());

        int count = Integer.parseInt(text(bar(a), R.id.comment_num_tv2));
        input.setText("加我QQ聊装修");
        tap(bar(a).findViewById(R.id.submit_bt));
        // The refusal toast is waited for, not asserted at once, so it comes after the request.
        waitUntil(() -> "评论包含敏感词，请修改后再发".equals(toast()));
        assertEquals("加我QQ聊装修", input.getText().toString());
        // The refused text stays in the input and the bar's count does not move.
        assertEquals(String.valueOf(count), text(bar(a), R.id.comment_num_tv2));

        input.setText("  北欧风好看，求色号  ");
        tap(bar(a).findViewById(R.id.submit_bt));
        // The new comment becomes the top row; its text starts without the input's leading spaces
        // and is followed by the time suffix.
        waitUntil(() -> frame() && text(comments(a).getChildAt(0), R.id.content_tv).startsWith("北欧风好看，求色号  刚刚"));
        assertEquals("看房团阿明", text(comments(a).getChildAt(0), R.id.name_tv));
        assertEquals(String.valueOf(count + 1), text(bar(a), R.id.comment_num_tv2));
        // A posted comment clears the input.
        assertEquals("", input.getText().toString());

        View comment = row(comments(a), "北欧风好看");
        tap(comment);
        // Tapping a comment turns the input into a reply to that comment's writer, shown in the
        // hint.
        assertEquals("回复看房团阿明:", input.getHint().toString());
        input.setText("自己顶一下");
        tap(bar(a).findViewById(R.id.submit_bt));
        RecyclerView replies = comment.findViewById(R.id.ziresponse_rv);
        waitUntil(() -> frame() && replies.getChildCount() == 1);
        assertTrue(text(replies.getChildAt(0), R.id.content_tv).startsWith(" 回复 看房团阿明：自己顶一下"));

        tap(replies.getChildAt(0));
        // Tapping a reply row targets the same person here, since the reply was written by the
        // comment's writer.
        assertEquals("回复看房团阿明:", input.getHint().toString());
        input.setText("再顶");
        tap(bar(a).findViewById(R.id.submit_bt));
        waitUntil(() -> frame() && replies.getChildCount() == 2);
        // The newer reply is shown at index 0, above the earlier one.
        assertTrue(text(replies.getChildAt(0), R.id.content_tv).startsWith(" 回复 看房团阿明：再顶"));
        // The bar's count grew by three, one comment and two replies, so replies are counted too.
        assertEquals(String.valueOf(count + 3), text(bar(a), R.id.comment_num_tv2));
    }

    @Test
    public void pagesCommentsAndKeepsThemOnReturn() {
        com.garvetia.bqr.ui.mine.MineApi api = new com.garvetia.bqr.ui.mine.MineApi(backend);
        // Twenty-two comments make one full page of 20 and a second page of 2.
        String note = api.newNote("10001", "二十二条评论", "1");
        for (int i = 0; i < 22; i++) {
            api.post("consumer/note/insertResponse", "userId", "10002", "noteId", note, "content", "评论" + i);
        }
        NoteTextActivity a = open("10002", note);
        for (int round = 0; round < 2; round++) {
            // Each visit (the first, and the return after leaving) shows the first page, then pages on.
            waitUntil(() -> frame() && a.commentAdapter.getAdapterItemCount() == 20 && a.srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
            assertTrue(a.srl.autoLoadMore());
            waitUntil(() -> frame() && a.commentAdapter.getAdapterItemCount() == 22);
            // On the next round, the wait for 20 items shows the return replaced the 22 loaded
            // items with a fresh first page.
            controller.pause().resume();
        }
    }

    @Test
    public void likesACommentAndAReply() throws Exception {
        // The note's author likes a comment and then the second reply row under another comment.
        NoteTextActivity a = open("10001", "20001");
        likesTwice(a, () -> row(comments(a), "火炬那边的新盘有推荐吗？"));
        // Each Callable finds its row anew on every call, so the views checked after a reload are
        // the current ones.
        likesTwice(a, () -> ((RecyclerView) row(comments(a), "总结得很到位").findViewById(R.id.ziresponse_rv)).getChildAt(1));
    }

    /** A like on a comment or reply counts at once and the server keeps it (seen on reload); a second tap takes it back. */
    private void likesTwice(NoteTextActivity a, Callable<View> row) throws Exception {
        boolean liked = ((SelectorImageView) row.call().findViewById(R.id.like_bt)).isChecked();
        String before = text(row.call(), R.id.like_num_tv);
        // Same rule as togglesTwice: liked with "5" expects "4", unliked with "5" expects "6".
        String after = String.valueOf(Integer.parseInt(before) + (liked ? -1 : 1));
        tap(row.call().findViewById(R.id.like_bt));
        assertEquals(after, text(row.call(), R.id.like_num_tv));
        // frame() runs before the lookup so the reloaded rows are laid out when the row is found.
        reloadUntil(a, () -> frame() && text(row.call(), R.id.like_num_tv).equals(after));
        tap(row.call().findViewById(R.id.like_bt));
        assertEquals(before, text(row.call(), R.id.like_num_tv));
        reloadUntil(a, () -> frame() && text(row.call(), R.id.like_num_tv).equals(before));
    }
}
