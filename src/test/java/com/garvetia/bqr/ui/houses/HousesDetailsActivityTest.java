/*
 * Drives HousesDetailsActivity under Robolectric and checks, against the test backend, the house
 * fields, the like and follow toggles, coupons, house-type tabs, dynamics, comments with replies
 * and likes, the share poster and the report flow. Every page is opened through start, which
 * records its controller in the shared static list started so that closeScreens can destroy it
 * after the test. Changes sent to the server are checked by reopenUntil, which opens fresh pages
 * until one shows the new state and closes each miss. The list helpers texts and row come from
 * HousesFragmentTest, while own and index find views inside comment rows without going into the
 * nested reply lists.
 */
package com.garvetia.bqr.ui.houses;

import static com.garvetia.bqr.ui.houses.HousesFragmentTest.row;
import static com.garvetia.bqr.ui.houses.HousesFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.home.ReportActivity;
import com.garvetia.bqr.ui.activity.houses.HouseTypeActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.garvetia.bqr.widget.SelectorImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/** P2-P7: a house's details, its like/follow, coupons, house types, dynamics and comments. */
public class HousesDetailsActivityTest extends AppTestBase {

    /** Screens this test started; destroyed after it so that no answer of theirs lands in the next test. */
    static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Runs before each test so every page opens with user 10001 saved; the comment test on house
     * 40004 posts as that same user.
     */
    @Before
    public void logIn() {
        UserManager.saveUserId("10001");
    }

    @After
    public void closeScreens() {
        // Only pages still alive go through pause, stop and destroy, so a controller is not driven
        // through its lifecycle a second time.
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Emptied so the static list does not carry this test's controllers into the next one.
        started.clear();
    }

    /** Starts the screen as the house list does: extras id and user. */
    static ActivityController<HousesDetailsActivity> start(String id, String user) {
        // Builds the same intent the list sends; setup takes the page through create, start,
        // resume and visible, so it begins loading the house at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousesDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("user", user);
        ActivityController<HousesDetailsActivity> c = Robolectric.buildActivity(HousesDetailsActivity.class, intent).setup();
        // Recorded before the wait, so the page is still destroyed by closeScreens if the wait
        // fails.
        started.add(c);
        // The layout's title reads "标题" until the house has loaded.
        waitUntil(() -> !"标题".equals(text(c.get(), R.id.title_tv)));
        return c;
    }

    /**
     * Only the activity is handed back; closeScreens still ends the page through started.
     */
    static HousesDetailsActivity open(String id, String user) {
        return start(id, user).get();
    }

    /**
     * Opens the house afresh until the new page passes the check, closing each page that doesn't:
     * many open pages keep their banners scrolling, and the main looper never comes to rest.
     */
    static void reopenUntil(String id, String user, java.util.function.Predicate<HousesDetailsActivity> check) {
        // Each attempt opens a new page because the checked state is read when a page loads; a
        // page that fails the check is destroyed and also removed from started, so closeScreens
        // never meets it again.
        waitUntil(() -> {
            ActivityController<HousesDetailsActivity> again = start(id, user);
            boolean passed = check.test(again.get());
            if (!passed) {
                again.pause().stop().destroy();
                started.remove(again);
            }
            return passed;
        });
    }

    static String text(HousesDetailsActivity a, int id) {
        // The cast throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the pager tab at index (户型, 动态, 评论). */
    static void tab(HousesDetailsActivity a, int index) {
        // getTitleView gives the label inside a tab, but the click listener sits on one of its
        // ancestors, so the loop climbs parents until one has listeners; finding a listener is its
        // only stop.
        View v = ((CommonTabLayout) a.findViewById(R.id.tl_1)).getTitleView(index);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A later tap, past the click debounce. */
    static void tap(View v) {
        // Two seconds of main-looper time pass first, running anything posted in that span, so a
        // tap that follows another is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
    }

    @Test
    public void showsTheHouse() {
        HousesDetailsActivity a = open("40001", "c501");
        // Each field is compared with its exact text, so a change in units or separators such as
        // 元/m², ㎡ or ~ fails here.
        assertEquals("远洋城·天著", text(a, R.id.title_tv));
        assertEquals("东区/远洋城/78-128㎡", text(a, R.id.content_tv));
        assertEquals("23800元/m²", text(a, R.id.pm_tv));
        assertEquals("178-317万/套", text(a, R.id.jg_tv));
        assertEquals("2.00~3.00", text(a, R.id.fl_tv));
        assertEquals("中山市东区博爱五路远洋城", text(a, R.id.address_tv));
        assertEquals("远洋物业", text(a, R.id.wggs_tv));
        assertEquals("35%", text(a, R.id.lhl_tv));
        assertEquals("80000㎡", text(a, R.id.jzmj_tv));
        assertEquals("地铁沿线 南北通透 品牌开发商", text(a, R.id.tsbq_tv));
    }

    @Test
    public void unknownHouseShowsTheServerMessage() {
        // Built by hand instead of with start, because start waits for the title to change, which
        // an unknown house need not do.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousesDetailsActivity.class);
        intent.putExtra("id", "49999");
        intent.putExtra("user", "c599");
        ActivityController<HousesDetailsActivity> c = Robolectric.buildActivity(HousesDetailsActivity.class, intent).setup();
        started.add(c);
        HousesDetailsActivity a = c.get();
        waitUntil(() -> "楼盘不存在".equals(toast()));
        // Share and like are pressed after the failed load: the page must survive them, and the
        // like must stay unchecked.
        a.findViewById(R.id.share_bt).performClick();
        tap(a.findViewById(R.id.like_bt));
        assertFalse(((SelectorImageView) a.findViewById(R.id.like_bt)).isChecked());
    }

    /** The text of the app's last toast (ZtLib shows it in a custom TextView). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // The custom TextView's text is used when the toast carries one, otherwise Robolectric's
        // record of the toast text; null before any toast.
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void likesAndFollows() {
        HousesDetailsActivity a = open("40002", "c502");
        SelectorImageView like = a.findViewById(R.id.like_bt);
        SelectorImageView follow = a.findViewById(R.id.collect_bt);
        // The starting states are read, not assumed, so the test holds whatever the backend starts
        // with.
        boolean liked = like.isChecked();
        boolean followed = follow.isChecked();
        tap(like);
        tap(follow);
        // Both toggles must have flipped on a reloaded page, which shows the server stored them.
        reopenUntil("40002", "c502", again -> ((SelectorImageView) again.findViewById(R.id.like_bt)).isChecked() != liked
                && ((SelectorImageView) again.findViewById(R.id.collect_bt)).isChecked() != followed);
        // A second round on a fresh page toggles both back and brings the house to its starting
        // state again.
        HousesDetailsActivity again = open("40002", "c502");
        tap(again.findViewById(R.id.like_bt));
        tap(again.findViewById(R.id.collect_bt));
        reopenUntil("40002", "c502", third -> ((SelectorImageView) third.findViewById(R.id.like_bt)).isChecked() == liked
                && ((SelectorImageView) third.findViewById(R.id.collect_bt)).isChecked() == followed);
    }

    @Test
    public void showsCoupons() {
        HousesDetailsActivity a = open("40001", "c501");
        RecyclerView coupons = a.findViewById(R.id.yhj_rl);
        // The coupons come in after the title that start waited on, so this waits for both rows.
        waitUntil(() -> texts(coupons, R.id.name_tv).size() == 2);
        assertEquals(Arrays.asList("远洋城认筹券", "远洋城车位券"), texts(coupons, R.id.name_tv));
        assertEquals(Arrays.asList("10000抵30000", "5000抵20000"), texts(coupons, R.id.type_tv));
        // The buy button's text holds a line break; the sold-out coupon shows 售罄 in its place.
        assertEquals(Arrays.asList("立即\n购买", "售罄"), texts(coupons, R.id.ljgm_bt));
    }

    @Test
    public void browsesHouseTypesByRoom() throws Exception {
        HousesDetailsActivity a = open("40001", "c501");
        RecyclerView tabs = a.findViewById(R.id.hx_rv);
        RecyclerView types = a.findViewById(R.id.hxlist_rv);
        // The default tab 推荐 shows two types; every tab label carries its group's count in
        // parentheses.
        waitUntil(() -> texts(types, R.id.title_tv).size() == 2);
        assertEquals(Arrays.asList("7栋78㎡", "8栋98㎡"), texts(types, R.id.title_tv));
        assertEquals(Arrays.asList("推荐(2)", "热卖(2)", "二室(1)", "三室(1)", "四室(1)"), texts(tabs, R.id.area_tv));
        // Choosing 热卖 reloads the types, and the wait is on 9栋128㎡, which the default tab did not
        // list.
        row(tabs, R.id.area_tv, "热卖(2)").performClick();
        waitUntil(() -> texts(types, R.id.title_tv).contains("9栋128㎡"));
        // In a type row fl_tv serves as a badge, visible and reading 热卖 under that tab.
        TextView badge = types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_tv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("热卖", badge.getText().toString());
        row(tabs, R.id.area_tv, "四室(1)").performClick();
        waitUntil(() -> texts(types, R.id.title_tv).equals(Arrays.asList("9栋128㎡")));
        // The only row under 四室 must start HouseTypeActivity for type 50003 and pass the house's
        // user c501 on.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(HouseTypeActivity.class, startedClass(next));
        assertEquals("50003", next.getStringExtra("id"));
        assertEquals("c501", next.getStringExtra("user"));
    }

    @Test
    public void readsDynamics() {
        HousesDetailsActivity a = open("40001", "c501");
        tab(a, 1);
        RecyclerView dynamics = a.findViewById(R.id.dynamic_rv);
        waitUntil(() -> texts(dynamics, R.id.title_tv).size() == 2);
        assertEquals(Arrays.asList("样板间开放", "三期加推"), texts(dynamics, R.id.title_tv));
    }

    @Test
    public void readsWritesRepliesAndLikesComments() {
        HousesDetailsActivity a = open("40001", "c501");
        // Index 2 is the comments tab, which shows the post button fb_bt.
        tab(a, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fb_bt).getVisibility());
        RecyclerView comments = a.findViewById(R.id.comment_rv);
        waitUntil(() -> texts(comments, R.id.content_tv).size() >= 2);
        // Positions are found by text because the new comment posted below shifts the rows.
        int first = index(comments, "物业是远洋自己的吗？");
        View thread = comments.findViewHolderForAdapterPosition(first).itemView;
        RecyclerView replies = thread.findViewById(R.id.ziresponse_rv);
        // The thread shows five replies at first; its own ckgd_bt loads the rest, six in all.
        assertEquals(5, texts(replies, R.id.content_tv).size());
        own(thread, R.id.ckgd_bt).performClick();
        waitUntil(() -> texts(replies, R.id.content_tv).size() == 6);

        // a new comment goes on top; an empty one is refused
        a.findViewById(R.id.fb_bt).performClick();
        // The comment editor opens as a popup window, and the same content view is used again for
        // the reply below.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // An empty submit must only toast and send nothing.
        popup.findViewById(R.id.submit_bt).performClick();
        assertEquals("请输入评论", toast());
        ((EditText) popup.findViewById(R.id.comment_et)).setText("开发商靠谱吗");
        popup.findViewById(R.id.submit_bt).performClick();
        // The new comment must appear at position 0.
        waitUntil(() -> texts(comments, R.id.content_tv).get(0).startsWith("开发商靠谱吗"));

        // a reply to the second seed comment shows under it
        int second = index(comments, "离地铁站步行多久？");
        // Tapping a comment row turns the open popup into a reply to that comment's author, which
        // the hint names.
        comments.findViewHolderForAdapterPosition(second).itemView.performClick();
        assertEquals("回复看房团阿明:", ((EditText) popup.findViewById(R.id.comment_et)).getHint().toString());
        ((EditText) popup.findViewById(R.id.comment_et)).setText("步行十分钟");
        popup.findViewById(R.id.submit_bt).performClick();
        // Looked up again from the holder, since the list changed after the reply was sent.
        RecyclerView secondReplies = comments.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.ziresponse_rv);
        waitUntil(() -> texts(secondReplies, R.id.content_tv).size() == 1);
        assertTrue(texts(secondReplies, R.id.content_tv).get(0).contains("步行十分钟"));

        // like: the count goes up at once and stays after a reload
        View row = comments.findViewHolderForAdapterPosition(second).itemView;
        // own keeps the lookup in the comment row itself, so the like views of the replies inside
        // ziresponse_rv are never picked.
        String before = ((TextView) own(row, R.id.like_num_tv)).getText().toString();
        tap(own(row, R.id.like_bt));
        // For example, a count of 3 must read 4 right after the tap, before any reload.
        String after = String.valueOf(Integer.parseInt(before) + 1);
        assertEquals(after, ((TextView) own(row, R.id.like_num_tv)).getText().toString());
        // the page that sent the like stays open until the server has it
        reopenUntil("40001", "c501", again -> {
            RecyclerView list = again.findViewById(R.id.comment_rv);
            waitUntil(() -> texts(list, R.id.content_tv).size() >= 3);
            View r = list.findViewHolderForAdapterPosition(index(list, "离地铁站步行多久？")).itemView;
            return ((TextView) own(r, R.id.like_num_tv)).getText().toString().equals(after);
        });
    }

    @Test
    public void commentRowsScrolledBackShowTheirOwnState() {
        // Twelve comments of the viewer's own (so no notices), the newest with five replies.
        com.garvetia.bqr.ui.mine.MineApi api = new com.garvetia.bqr.ui.mine.MineApi(backend);
        String newest = null;
        for (int i = 0; i < 12; i++) {
            newest = api.post("consumer/comment/addComment", "startUser", "10001", "housesId", "40004", "content", "第" + i + "条楼盘评论")
                    .getAsJsonObject("data").get("id").getAsString();
        }
        for (int i = 0; i < 5; i++) {
            // pid makes these five posts replies to the newest comment, which the test then
            // expects to show its more button.
            api.post("consumer/comment/addComment", "startUser", "10001", "housesId", "40004", "pid", newest, "content", "回复" + i);
        }
        HousesDetailsActivity a = open("40004", "c504");
        tab(a, 2);
        RecyclerView comments = a.findViewById(R.id.comment_rv);
        // The looper advances in 100 ms steps while waiting, so the work the list has posted can
        // run before its children are counted.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return comments.getChildCount() > 0;
        });
        View first = comments.getChildAt(0);
        // Newest first: 第11 is the last of the twelve posted, numbered from 0.
        assertTrue(((TextView) own(first, R.id.content_tv)).getText().toString().startsWith("第11条楼盘评论"));
        assertEquals(View.VISIBLE, own(first, R.id.ckgd_bt).getVisibility());

        // The newest is liked, then scrolled off and back: on the way only its row shows "more".
        tap(own(first, R.id.like_bt));
        // Scrolls down to the end in 100 px steps and then back up, checking after every step that
        // rows rebound to other comments never keep the newest row's more button.
        for (int dy : new int[]{100, -100}) {
            while (comments.canScrollVertically(dy)) {
                comments.scrollBy(0, dy);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                for (int i = 0; i < comments.getChildCount(); i++) {
                    View row = comments.getChildAt(i);
                    String content = ((TextView) own(row, R.id.content_tv)).getText().toString();
                    assertEquals(content, content.startsWith("第11条楼盘评论") ? View.VISIBLE : View.GONE, own(row, R.id.ckgd_bt).getVisibility());
                }
            }
        }
        // Back at the top, the newest row must still show the like it got before scrolling:
        // checked, a count of 1 and the more button.
        View back = comments.getChildAt(0);
        assertTrue(((SelectorImageView) own(back, R.id.like_bt)).isChecked());
        assertEquals("1", ((TextView) own(back, R.id.like_num_tv)).getText().toString());
        assertEquals(View.VISIBLE, own(back, R.id.ckgd_bt).getVisibility());
    }

    /** The view with this id in a comment row itself, not in the replies nested in it. */
    private static View own(View row, int id) {
        // A depth-first search that returns the row itself when its own id matches, never enters a
        // RecyclerView, and gives null when nothing matches.
        if (row.getId() == id) {
            return row;
        }
        if (row instanceof ViewGroup && !(row instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = own(((ViewGroup) row).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Position of the comment whose text starts with content. */
    private static int index(RecyclerView comments, String content) {
        // texts lays the list out and gives null for rows not bound, which the null check skips; a
        // missing comment fails the test with the whole list in the message.
        List<String> all = texts(comments, R.id.content_tv);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) != null && all.get(i).startsWith(content)) {
                return i;
            }
        }
        throw new AssertionError(content + " not in " + all);
    }

    @Test
    public void sharesTheHouseAsAPoster() {
        // MainActivity is started first, and the test waits on AppConfig.currentUser and
        // AppConfig.qrBitmap being set after it starts, because the poster needs both.
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        waitUntil(() -> AppConfig.currentUser != null && AppConfig.qrBitmap != null);
        HousesDetailsActivity a = open("40001", "c501");
        // Cleared so that exactly one share record is expected after the tap.
        OnekeyShare.clearSharedRecords();
        a.findViewById(R.id.share_bt).performClick();
        View poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("远洋城·天著", ((TextView) poster.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("23800元/m²", ((TextView) poster.findViewById(R.id.jg_tv)).getText().toString());
        // tap lets the debounce from the share button's click pass first.
        tap(poster.findViewById(R.id.wx_bt));
        waitUntil(() -> OnekeyShare.getSharedRecords().size() == 1);
        OnekeyShare.Record shared = OnekeyShare.getSharedRecords().get(0);
        assertEquals(Wechat.NAME, shared.platform);
        assertEquals("我分享了一个楼盘", shared.text);
        // Only checks that a non-empty image was shared, not what it shows.
        assertTrue(shared.imageData.getWidth() > 0);
    }

    @Test
    public void reportsTheHouse() throws Exception {
        HousesDetailsActivity a = open("40001", "c501");
        // lpts_bt opens a help popup whose ts_bt starts ReportActivity; that intent is then run as
        // a real page.
        a.findViewById(R.id.lpts_bt).performClick();
        View help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        help.findViewById(R.id.ts_bt).performClick();
        Intent next = nextStarted();
        assertEquals(ReportActivity.class, startedClass(next));
        ActivityController<ReportActivity> r = Robolectric.buildActivity(ReportActivity.class, next).setup();
        started.add(r);
        ReportActivity report = r.get();
        assertEquals("举报楼盘", ((TextView) report.findViewById(R.id.title_tv)).getText().toString());
        ((EditText) report.findViewById(R.id.title_et)).setText("虚假宣传");
        ((EditText) report.findViewById(R.id.content_et)).setText("宣传的地铁站还没有规划");
        // Submitting a title and content should finish the report page.
        report.findViewById(R.id.right_text_bt).performClick();
        waitUntil(report::isFinishing);
    }
}
