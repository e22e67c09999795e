/*
 * Checks the message tab against the backend's own answers. It toggles two likes on notes of user
 * 10001 through the HTTP API as user 10002, then opens the main screen as 10001. It reads the
 * unread counts straight from the server and compares each badge and the system message list with
 * them. A finally block toggles the same likes again to leave the server as it was.
 */
package com.garvetia.bqr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** M1: the message tab shows the unread counts and the system messages. */
public class MsgFragmentTest extends AppTestBase {

    /**
     * POSTs an empty body to the backend path with userId and noteId as query parameters and
     * returns the response text. try-with-resources closes the response.
     */
    private String api(String path, String userId, String noteId) throws Exception {
        HttpUrl url = HttpUrl.parse(backend.baseUrl() + path).newBuilder()
                .addQueryParameter("userId", userId).addQueryParameter("noteId", noteId).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            return response.body().string();
        }
    }

    /** Another user (10002) likes a note of 10001, or takes the like back. */
    private void likeAs10002(String noteId) throws Exception {
        api("consumer/note/praiseNote", "10002", noteId);
    }

    @Test
    public void showsUnreadCountsAndSystemMessages() throws Exception {
        likeAs10002("20004");
        likeAs10002("20007");
        try {
            MainActivity activity = MainActivityTest.startMain(true);
            ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(3).performClick();
            View page = activity.fragments.get(3).requireView();
            RecyclerView system = page.findViewById(R.id.xt_rv);
            // Each badge shows the server's unread count for 10001 (capped at 99), or hides at 0.
            JsonObject counts = JsonParser.parseString(api("consumer/notice/count", "10001", ""))
                    .getAsJsonObject().getAsJsonObject("data");
            int collect = counts.get("collect").getAsInt();
            // The count is at least the two likes made above, and more if the server already had
            // unread ones.
            assertTrue(collect >= 2);
            TextView likes = page.findViewById(R.id.zsnum_tv);
            // The 99 cap means that a count of 120, for example, shows as "99".
            waitUntil(() -> system.getChildCount() == 2 && String.valueOf(Math.min(collect, 99)).equals(likes.getText().toString()));
            String[] keys = {"collect", "attention", "response"};
            int[] ids = {R.id.zsnum_tv, R.id.gznum_tv, R.id.plnum_tv};
            for (int i = 0; i < keys.length; i++) {
                int n = counts.get(keys[i]).getAsInt();
                TextView badge = page.findViewById(ids[i]);
                // Badge visibility is checked first, and its text only when the count is positive.
                assertEquals(keys[i], n == 0 ? View.GONE : View.VISIBLE, badge.getVisibility());
                if (n > 0) {
                    assertEquals(String.valueOf(Math.min(n, 99)), badge.getText().toString());
                }
            }

            View first = system.getChildAt(0);
            assertEquals("系统消息", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
            assertEquals("不求人新版上线：楼盘对比、看房预约和团购活动已开放，快去体验吧！",
                    ((TextView) first.findViewById(R.id.fs_num_tv)).getText().toString());
            // Only the length of the date text is checked, so the test doesn't depend on when the
            // message was made.
            assertEquals(19, ((TextView) first.findViewById(R.id.date_bt)).getText().length());
        } finally {
            // Repeats the toggle from the start of the test, undoing both likes even when an
            // assertion failed.
            likeAs10002("20004");
            likeAs10002("20007");
        }
    }
}
