/*
 * Tests of the 消息 tab's message screens, with other praising, collecting, following or commenting
 * on things me owns. Each test seeds this through the backend, opens the screen from MainActivity
 * and waits until the list has the expected rows. The comment tests then like and reply from a
 * row. They take the reply popup from the screen's private commentPopup field and check the result
 * with backend queries made as other. Rows are MineApi.rows strings, so where a row carries more
 * text only its start or a part of it is asserted.
 */
package com.garvetia.bqr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.R;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.msg.CommentOrAtActivity;
import com.garvetia.bqr.ui.activity.msg.NewAttentionActivity;
import com.garvetia.bqr.ui.activity.msg.PraiseOrCollectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/** M2-M4: the message tab's likes/collects, new followers and comments, with another user acting. */
public class MessagesTest extends TwoUserTest {
    /** Opens a screen from the 消息 tab's button, as the user does; the screen is titled with the button's label. */
    private <T extends Activity> T openFromMsgTab(int button, Class<T> screen) throws Exception {
        MainActivity main = MineApi.open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(3).performClick();
        main.findViewById(button).performClick();
        T opened = openStarted(screen);
        // The button is a ViewGroup whose second child is the TextView with its label, and the
        // opened screen's title must match it.
        assertEquals(((TextView) ((ViewGroup) main.findViewById(button)).getChildAt(1)).getText().toString(),
                ((TextView) opened.findViewById(R.id.title_tv)).getText().toString());
        return opened;
    }

    @Test
    public void m2_likesAndCollectsOfMyNotesAndComments() throws Exception {
        String note = api.newNote(me, "M2笔记", "1");
        // type 0 with content makes a top-level comment by me on the note; its id is what other
        // then praises.
        String comment = api.post("consumer/note/insertResponse", "userId", me, "noteId", note, "type", "0",
                "content", "我的评论").getAsJsonObject("data").get("id").getAsString();
        api.post("consumer/note/praiseNote", "userId", other, "noteId", note);
        api.post("consumer/note/collectNote", "userId", other, "noteId", note);
        api.post("consumer/note/praiseResponse", "userId", other, "responseId", comment);

        PraiseOrCollectActivity screen = openFromMsgTab(R.id.zs_bt, PraiseOrCollectActivity.class);
        RecyclerView list = screen.findViewById(R.id.pc_rv);
        waitUntil(() -> MineApi.rows(list).size() == 3);
        List<String> rows = MineApi.rows(list);
        // The rows come in the reverse of the order the three actions were posted: the comment
        // praise, posted last, comes first.
        assertTrue(rows.get(0), rows.get(0).startsWith(otherName + "|赞了你的评论"));
        assertTrue(rows.get(1), rows.get(1).startsWith(otherName + "|收藏了你的笔记"));
        assertTrue(rows.get(2), rows.get(2).startsWith(otherName + "|赞了你的笔记"));
    }

    @Test
    public void m3_newFollowerAndFollowingBack() throws Exception {
        api.post("consumer/attention/add", "userId", other, "passiveId", me);

        NewAttentionActivity screen = openFromMsgTab(R.id.gz_bt, NewAttentionActivity.class);
        RecyclerView list = screen.findViewById(R.id.attention_rv);
        waitUntil(() -> MineApi.rows(list).size() == 1);
        assertEquals(otherName + "|回粉|", MineApi.rows(list).get(0));

        MineApi.row(list, 0).findViewById(R.id.fs_bt).performClick();
        waitUntil(() -> MineApi.rows(list).get(0).equals(otherName + "|取消回粉|"));
        assertEquals("关注成功|", MineApi.toast());
        assertEquals(1, api.post("consumer/attention/myList", "userId", me).getAsJsonArray("data").size());
    }

    @Test
    public void m4_commentOnMyNoteLikedAndReplied() throws Exception {
        String note = api.newNote(me, "M4笔记", "1");
        String comment = api.post("consumer/note/insertResponse", "userId", other, "noteId", note, "type", "0",
                "content", "写得好").getAsJsonObject("data").get("id").getAsString();

        CommentOrAtActivity screen = openFromMsgTab(R.id.pl_bt, CommentOrAtActivity.class);
        RecyclerView list = screen.findViewById(R.id.attention_rv);
        waitUntil(() -> MineApi.rows(list).size() == 1);
        assertTrue(MineApi.rows(list).get(0), MineApi.rows(list).get(0).startsWith(otherName + "|评论了你的笔记"));
        assertTrue(MineApi.rows(list).get(0), MineApi.rows(list).get(0).contains("写得好"));

        // likeClick clears the app's double-tap guard first; a plain performClick could be
        // swallowed because of a tap from an earlier test.
        MineApi.likeClick(MineApi.row(list, 0).findViewById(R.id.dz_bt));
        // praiseCount of other's comment reaching 1 shows that the like from the row reached the
        // backend.
        waitUntil(() -> topComment(note).get("praiseCount").getAsInt() == 1);

        MineApi.row(list, 0).findViewById(R.id.pl_bt).performClick();
        // The popup is read from the screen's private commentPopup field by reflection, so
        // renaming that field breaks this test at run time.
        BasePopupWindow popup = ReflectionHelpers.getField(screen, "commentPopup");
        waitUntil(popup::isShowing);
        EditText input = popup.getContentView().findViewById(R.id.comment_et);
        // The hint names the writer of the comment being answered.
        assertEquals("回复" + otherName + ":", input.getHint().toString());
        input.setText("谢谢");
        popup.getContentView().findViewById(R.id.submit_bt).performClick();
        waitUntil(() -> !popup.isShowing());
        // After sending, the input is emptied and the backend shows exactly one reply, with the
        // typed text, under other's comment.
        assertEquals("", input.getText().toString());
        assertEquals(1, topComment(note).get("total").getAsInt());
        assertEquals("谢谢", topComment(note).getAsJsonArray("subs").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** A reply to my comment on a house: liking and replying go to the house-comment endpoints, the reply to its writer. */
    @Test
    public void m4_replyToMyHouseComment() throws Exception {
        // pid 0 makes me's top-level comment on house 40006; its id becomes the pid of other's
        // reply, and targetUser points that reply at me.
        String mine = api.post("consumer/comment/addComment", "startUser", me, "housesId", "40006", "content", "楼盘不错",
                "pid", "0").getAsJsonObject("data").get("id").getAsString();
        api.post("consumer/comment/addComment", "startUser", other, "housesId", "40006", "content", "同意",
                "targetUser", me, "pid", mine);

        CommentOrAtActivity screen = openFromMsgTab(R.id.pl_bt, CommentOrAtActivity.class);
        RecyclerView list = screen.findViewById(R.id.attention_rv);
        waitUntil(() -> MineApi.rows(list).size() == 1);
        assertTrue(MineApi.rows(list).get(0), MineApi.rows(list).get(0).startsWith(otherName + "|评论了你的评论"));

        MineApi.likeClick(MineApi.row(list, 0).findViewById(R.id.dz_bt));
        // Polls other's notice/collect list until it holds one entry, which shows the like reached
        // the reply's writer.
        waitUntil(() -> api.post("consumer/notice/collect", "userId", other).getAsJsonArray("data").size() == 1);

        MineApi.row(list, 0).findViewById(R.id.pl_bt).performClick();
        BasePopupWindow popup = ReflectionHelpers.getField(screen, "commentPopup");
        waitUntil(popup::isShowing);
        EditText input = popup.getContentView().findViewById(R.id.comment_et);
        input.setText("谢谢支持");
        popup.getContentView().findViewById(R.id.submit_bt).performClick();
        waitUntil(() -> !popup.isShowing());
        // The first of other's response notices must carry the typed text and point through
        // oneResponseId at me's top-level comment.
        JsonObject notice = api.post("consumer/notice/response", "userId", other).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("谢谢支持", notice.get("content").getAsString());
        assertEquals(mine, notice.get("oneResponseId").getAsString());
    }

    /**
     * Fetched as other; get(0) is the note's first top-level comment, which in m4 is the only one,
     * written by other.
     */
    private JsonObject topComment(String note) {
        return api.post("consumer/note/getResponseList", "userId", other, "noteId", note)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
