/*
 * Drives the home tab of the main screen under Robolectric against the test backend. startHome
 * puts a position in the bqr.location system property, saves user 10001 and starts the splash
 * screen. It then builds the MainActivity from the intent the splash started, grants the
 * permission requests and waits for the feed to fill. The helpers read the feed from the list's
 * FastItemAdapter, find laid-out rows by their text, pick popup filter entries and pull the
 * SmartRefreshLayout until a condition holds. Each test begins with SPUtils and
 * AppConfig.lastLocation cleared and ends with the property removed, so no test depends on
 * another. Notes inserted through the backend's HTTP API are deleted in finally blocks, so the
 * seeded feed is the same for every test.
 */
package com.garvetia.bqr.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.NoteItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.start.AndroidHost;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.home.HuoDongActivity;
import com.garvetia.bqr.ui.activity.home.NoteTextActivity;
import com.garvetia.bqr.ui.activity.home.NoteVideoActivity;
import com.garvetia.bqr.ui.activity.home.SplashActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.google.gson.JsonParser;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** H1-H10: the home tab's location, city, feed, filters, search, likes, note and advert links, avatar and QR. */
public class HomeFragmentTest extends AppTestBase {

    /**
     * Position in the comma-separated form that startHome passes through bqr.location: latitude,
     * longitude, city, province, then a code; the first test shows that this last field is what
     * the server stores as the user's city.
     */
    private static final String ZHONGSHAN_EAST = "22.5176,113.3926,中山市,广东省,442002";
    /**
     * Set by startHome; every helper below reads views of this fragment, so they can only run
     * after startHome has returned.
     */
    private HomeFragment home;

    @Before
    public void freshInstall() {
        // utilcode's SPUtils and AppConfig keep their values across tests, unlike a new install.
        SPUtils.getInstance().clear();
        // Also reset, so each test starts with no remembered position.
        AppConfig.lastLocation = null;
    }

    @After
    public void clearLocation() {
        // startHome sets this property only when it gets a location, so removing it here keeps a
        // later startHome(null) from seeing an earlier test's position.
        System.clearProperty("bqr.location");
    }

    /** Opens the main screen as the launcher does for user 10001 (permissions granted) at the given position. */
    private HomeFragment startHome(String location) throws Exception {
        // A null location leaves the property unset, which the tests use to mean no fix.
        if (location != null) {
            System.setProperty("bqr.location", location);
        }
        UserManager.saveUserId("10001");
        // The splash screen runs first, as on launch; the MainActivity is then built from the
        // intent the splash started, taken with nextStarted().
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // Answers pending permission requests with a grant and keeps trying until a call reports
        // that it answered at least one.
        waitUntil(() -> AndroidHost.answerPermissions(true) > 0);
        // The fragment is chosen by its type from all of the activity's fragments.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        // Waits until the first page of the feed has arrived, then settles 200 ms so pending
        // layout and callbacks finish before the test touches any views.
        waitUntil(() -> notes().size() > 0);
        AndroidHost.settle(200);
        return home;
    }

    private List<NoteItem> notes() {
        // Reads the adapter's items rather than the laid-out rows, so off-screen notes count too;
        // the cast assumes bjRv holds a FastItemAdapter of NoteItem.
        return ((FastItemAdapter<NoteItem>) home.bjRv.getAdapter()).getAdapterItems();
    }

    private List<String> titles() {
        // Titles come in adapter order, so comparing their toString() checks the order as well as
        // the content.
        List<String> out = new ArrayList<>();
        for (NoteItem n : notes()) {
            out.add(n.getTitle());
        }
        return out;
    }

    /** The laid-out row of a list whose text view shows the text. */
    private static View row(ViewGroup list, int textId, String text) {
        // Measures the list 1080 px wide and at most 4000 px tall, then lays it out, so its rows
        // exist as children; rows that do not fit in that height are never created and cannot be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            // The first child whose text view matches the whole text exactly is returned.
            if (tv != null && text.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // The test fails with the missing text in the message.
        throw new AssertionError("no row " + text);
    }

    /** Picks an entry of the area/sort/filter popup opened by the button. */
    private void filter(View button, String entry) {
        // Every filter button opens the same homePopup, and popupRv lists that button's choices,
        // so the entry can only be searched after the click.
        button.performClick();
        AndroidHost.settle(100);
        assertTrue(home.homePopup.isShowing());
        // The click goes to the area_tv inside the row, not to the row view.
        row(home.popupRv, R.id.area_tv, entry).findViewById(R.id.area_tv).performClick();
        AndroidHost.settle(100);
    }

    /** Pulls (refresh or load more) once the layout is idle, then runs its animations until done holds. */
    private void refreshAndWait(java.util.concurrent.Callable<Boolean> pull, java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Advances the main looper 100 ms per check until the refresh layout is back in
        // RefreshState.None, so the pull below starts from rest.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        });
        // The pull must report that it started.
        assertTrue(pull.call());
        waitUntil(() -> {
            // done is checked after each 100 ms step of looper time, so animations and replies can
            // move forward between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.call();
        });
    }

    private String api(String path, String... kv) throws Exception {
        // Calls the backend directly with OkHttp, not through the app; kv is read as name/value
        // pairs, so an odd count throws on the last name.
        HttpUrl.Builder url = HttpUrl.parse(backend.baseUrl() + path).newBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            url.addQueryParameter(kv[i], kv[i + 1]);
        }
        // Every call is a POST with an empty body; all parameters go in the query string.
        Request request = new Request.Builder().url(url.build()).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns the raw JSON text for the caller to parse.
            return response.body().string();
        }
    }

    @Test
    public void locatesShowsCityAndWeatherAndTellsTheServer() throws Exception {
        startHome("23.1291,113.3245,广州市,广东省,440106");
        // The label drops the 市 of 广州市, and 28℃ is the weather expected for 广州.
        waitUntil(() -> "广州".equals(home.cityTv.getText().toString()) && "28℃".equals(home.wdTv.getText().toString()));
        // GdCode is stored at city level as 440100, while the position carried the district code
        // 440106.
        assertEquals("440100", SPUtils.getInstance().getString("GdCode"));
        assertEquals("广州市", SPUtils.getInstance().getString("CityName"));
        // The server is updated asynchronously, so the city the backend stores for 10001 is polled
        // until it shows the district code.
        waitUntil(() -> "440106".equals(backend.userCity("10001")));
    }

    @Test
    public void withoutAFixShowsTheDefaultCityAreasAndFeed() throws Exception {
        startHome(null);
        // With no fix the tab falls back to 中山.
        assertEquals("中山", home.cityTv.getText().toString());
        waitUntil(() -> "26℃".equals(home.wdTv.getText().toString()));
        assertEquals("附近", home.fjTv.getText().toString());
        // Opening the nearby popup fills fjAreaList; its first entry, 附近, is the unfiltered
        // choice.
        home.fjBt.performClick();
        AndroidHost.settle(100);
        List<String> areas = new ArrayList<>();
        for (com.garvetia.bqr.bean.AreaItem a : home.fjAreaList) {
            areas.add(a.getName());
        }
        assertEquals("[附近, 石岐区, 东区, 西区, 南区, 火炬开发区, 五桂山]", areas.toString());
        assertEquals(8, notes().size());
        // The 广州 note is not in the default city's feed.
        assertFalse(titles().contains("珠江新城看房一日游"));
    }

    @Test
    public void pickingACityReloadsCityWeatherAndFeed() throws Exception {
        startHome(ZHONGSHAN_EAST);
        waitUntil(() -> "中山".equals(home.cityTv.getText().toString()));
        pickGuangzhou();
        // After the switch the feed holds only the one 广州 note.
        waitUntil(() -> titles().equals(java.util.Collections.singletonList("珠江新城看房一日游")));
        waitUntil(() -> "28℃".equals(home.wdTv.getText().toString()));
        assertEquals("440100", SPUtils.getInstance().getString("GdCode"));
    }

    private void pickGuangzhou() {
        ((View) home.cityTv.getParent()).findViewById(R.id.dz_bt).performClick();
        // One second of looper time lets the picker dialog show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The city list is the first ListView found depth-first in the dialog's window.
        ListView cities = findList(picker.getWindow().getDecorView());
        int i = 0;
        // Scans the adapter's City items by name; if 广州市 is missing, the index runs past the end
        // and getItem fails.
        while (!((com.zaaach.citypicker.model.City) cities.getAdapter().getItem(i)).getName().equals("广州市")) {
            i++;
        }
        // The click is delivered by position and id, so the row does not need a laid-out view.
        cities.performItemClick(null, i, cities.getAdapter().getItemId(i));
        // The picker closes and the label changes at once, before any reply arrives.
        assertFalse(picker.isShowing());
        assertEquals("广州", home.cityTv.getText().toString());
    }

    /** Location taken back in the settings: refusing it again at the city button ends the loading shown for it. */
    @Test
    public void aRefusedLocationAtTheCityButtonEndsTheLoading() throws Exception {
        startHome(null);
        // The permissions are withdrawn after the tab has started, so the next city lookup has to
        // ask for them again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((View) home.cityTv.getParent()).findViewById(R.id.dz_bt).performClick();
        // The click shows a LoadingDialog while the permission request is pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof com.garvetia.bqr.widget.LoadingDialog && loading.isShowing());
        // This time the request is answered with a refusal.
        waitUntil(() -> AndroidHost.answerPermissions(false) > 0);
        waitUntil(() -> !loading.isShowing());
    }

    /**
     * Depth-first search in child order; returns null when the tree has no ListView.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedByCategoryWithRefreshAndLoadMore() throws Exception {
        // Holds the ids of the notes this test inserts, so the finally block deletes exactly those
        // notes even if the test fails midway.
        List<String> made = new ArrayList<>();
        try {
            // Twenty notes at the user's own position (so they come first), and one in 广州.
            for (int i = 0; i <= 20; i++) {
                // i runs from 0 to 20: for i < 20 a note gets cityId 1 and areaId 13, and the last
                // one, 周末看房 20, gets cityId 2 and areaId 21; each noteId is read from data.noteId
                // in the JSON reply.
                made.add(JsonParser.parseString(api("consumer/note/insert", "userId", "10003", "title", "周末看房 " + i,
                        "categoryId", "4", "cityId", i < 20 ? "1" : "2", "areaId", i < 20 ? "13" : "21", "type", "0", "logo", backend.baseUrl() + "files/x.png",
                        "filePath", backend.baseUrl() + "files/x.png", "logoWidth", "100", "logoHeight", "100",
                        "latitude", "22.5176", "longitude", "113.3926"))
                        .getAsJsonObject().getAsJsonObject("data").get("noteId").getAsString());
            }
            startHome(ZHONGSHAN_EAST);
            assertEquals("推荐", ((TextView) row(home.bjflRv, R.id.fl_tv, "推荐").findViewById(R.id.fl_tv)).getText().toString());
            // The first page holds 20 notes.
            assertEquals(20, notes().size());
            assertFalse(home.srl.autoLoadMore());

            // Under 生活日常 the first page is 20 notes, all of them the inserted ones.
            row(home.bjflRv, R.id.fl_tv, "生活日常").findViewById(R.id.fl_tv).performClick();
            waitUntil(() -> notes().size() == 20 && titles().stream().allMatch(t -> t.startsWith("周末看房")));
            // Loading more adds page two, which holds one more note for 21 in all: the seeded
            // 西区周末好去处.
            refreshAndWait(() -> home.srl.autoLoadMore(), () -> notes().size() == 21);
            assertTrue(titles().contains("西区周末好去处"));
            List<View> end = new ArrayList<>();
            // The footer must show the library's no-more-data text exactly once after the last
            // page.
            home.srl.getRefreshFooter().getView().findViewsWithText((ArrayList<View>) end, noMoreData(), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, end.size());

            // After paging, a search, a new first page and a new city each start at page 1 and can page again.
            home.etContent.setText("西区周末");
            // IME_ACTION_SEARCH runs the search just as the keyboard's search key does.
            home.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitUntil(() -> titles().toString().equals("[西区周末好去处]"));
            // An empty search brings back the whole feed from page 1.
            home.etContent.setText("");
            home.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitUntil(() -> notes().size() == 20);
            refreshAndWait(() -> home.srl.autoLoadMore(), () -> notes().size() == 21);
            pickGuangzhou();
            // The chosen category stays selected, so in 广州 the feed holds only the inserted note
            // with cityId 2.
            waitUntil(() -> titles().toString().equals("[周末看房 20]"));

            // The refresh must finish and keep that single note.
            refreshAndWait(() -> home.srl.autoRefresh(), () -> notes().size() == 1 && !home.srl.isRefreshing());
        } finally {
            for (String id : made) {
                // Deleted as user 10003, the same user that inserted them.
                api("consumer/note/delete", "userId", "10003", "id", id);
            }
        }
    }

    @Test
    public void aCoverWithoutItsWidthIsSquare() throws Exception {
        // Inserted without logoWidth; only logoHeight is sent.
        String id = JsonParser.parseString(api("consumer/note/insert", "userId", "10003", "title", "没有宽度的封面",
                "categoryId", "4", "cityId", "1", "areaId", "13", "type", "0", "logo", backend.baseUrl() + "files/x.png",
                "filePath", backend.baseUrl() + "files/x.png", "logoHeight", "100", "latitude", "22.5176", "longitude", "113.3926"))
                .getAsJsonObject().getAsJsonObject("data").get("noteId").getAsString();
        try {
            startHome(ZHONGSHAN_EAST);
            int at = titles().indexOf("没有宽度的封面");
            // Scrolling first makes sure a view holder exists at that position.
            home.bjRv.scrollToPosition(at);
            AndroidHost.settle(100);
            View cover = home.bjRv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.bj_iv);
            // With no width, the cover's height is set to half the screen width, so the cover is
            // square; for example, a 1080 px screen gives 540.
            assertEquals(ScreenUtils.getScreenWidth() / 2, cover.getLayoutParams().height);
        } finally {
            api("consumer/note/delete", "userId", "10003", "id", id);
        }
    }

    @Test
    public void areaSortAndTypeFiltersNarrowTheFeed() throws Exception {
        startHome(null);
        filter(home.fjBt, "东区");
        // 东区 narrows the default feed to two notes.
        waitUntil(() -> notes().size() == 2);
        assertEquals("东区", home.fjTv.getText().toString());
        // Picking an entry closes the popup.
        assertFalse(home.homePopup.isShowing());

        filter(home.pxBt, "点赞最多");
        assertEquals("点赞最多", home.pxTv.getText().toString());
        // Sorting by likes puts these two notes in this order.
        waitUntil(() -> titles().toString().equals("[中山东区买房避坑指南, 远洋城看房记录]"));

        // The area is reset to 附近 first, so the video filter is applied to the whole city's feed.
        filter(home.fjBt, "附近");
        filter(home.sxBt, "视频笔记");
        waitUntil(() -> titles().toString().equals("[火炬开发区新盘实地探访]"));
        assertEquals("视频笔记", home.sxTv.getText().toString());
    }

    @Test
    public void searchesByTitle() throws Exception {
        startHome(null);
        // The search box must take focus to accept typing.
        assertTrue(home.etContent.isFocusable());
        home.etContent.setText("没有这篇");
        home.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No match: the empty page stands in for the feed; a later match brings the feed back.
        waitUntil(() -> !home.statusLayout.isAttachedToWindow());
        // It stands in for the note list only: weather, filters and pull-to-refresh stay.
        assertTrue(home.wdTv.isAttachedToWindow() && home.fjBt.isAttachedToWindow() && home.srl.isAttachedToWindow());
        List<View> empty = new ArrayList<>();
        // The status_empty text must appear exactly once in the fragment's view.
        home.view.findViewsWithText((ArrayList<View>) empty, home.getString(R.string.status_empty), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
        home.etContent.setText("装修");
        home.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A match brings back both the note list and the statusLayout.
        waitUntil(() -> titles().toString().equals("[90平小三房北欧风装修日记]") && home.statusLayout.isAttachedToWindow());
    }

    @Test
    public void likesAndUnlikesFromACard() throws Exception {
        startHome(null);
        int at = titles().indexOf("远洋城看房记录");
        // The card comes from the laid-out view holder, so its position must already be on screen.
        View card = home.bjRv.findViewHolderForAdapterPosition(at).itemView;
        TextView count = card.findViewById(R.id.num_tv);
        assertEquals("0", count.getText().toString());
        // A second tap within the debounce interval is dropped.
        card.findViewById(R.id.dz_bt).performClick();
        card.findViewById(R.id.dz_bt).performClick();
        // The count changes on the card at once, before the server replies.
        assertEquals("1", count.getText().toString());
        // Settling 300 ms lets the like request reach the server before the refresh reads it back.
        AndroidHost.settle(300);
        // The refresh reloads the page from the server, confirming that the like was stored.
        refreshAndWait(() -> home.srl.autoRefresh(), () -> !home.srl.isRefreshing() && notes().get(at).getIsPraise() == 1);
        assertEquals("1", notes().get(at).getPraiseCount());

        // One second of looper time passes the debounce interval before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refresh rebinds the list, so the card is looked up again.
        View again = home.bjRv.findViewHolderForAdapterPosition(at).itemView;
        again.findViewById(R.id.dz_bt).performClick();
        assertEquals("0", ((TextView) again.findViewById(R.id.num_tv)).getText().toString());
        AndroidHost.settle(300);
        refreshAndWait(() -> home.srl.autoRefresh(), () -> !home.srl.isRefreshing() && notes().get(at).getIsPraise() == 0);
    }

    @Test
    public void opensTextAndVideoNotes() throws Exception {
        startHome(null);
        // A text note opens NoteTextActivity and passes only its id.
        home.bjRv.findViewHolderForAdapterPosition(titles().indexOf("中山东区买房避坑指南")).itemView.performClick();
        Intent text = nextStarted();
        assertEquals(NoteTextActivity.class, startedClass(text));
        assertEquals("20001", text.getStringExtra("id"));

        int video = titles().indexOf("火炬开发区新盘实地探访");
        home.bjRv.findViewHolderForAdapterPosition(video).itemView.performClick();
        Intent opened = nextStarted();
        assertEquals(NoteVideoActivity.class, startedClass(opened));
        assertEquals("20003", opened.getStringExtra("id"));
        // A video note also passes its filePath as path.
        assertEquals(notes().get(video).getFilePath(), opened.getStringExtra("path"));
    }

    @Test
    public void advertsOpenTheEventOrTheHouse() throws Exception {
        startHome(null);
        ViewPager2 pager = home.homeBga.getViewPager2();
        // The ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Waits until both adverts have loaded.
        waitUntil(() -> home.homeBga.getRealCount() == 2);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        Intent event = nextStarted();
        assertEquals(HuoDongActivity.class, startedClass(event));
        assertEquals("91001", event.getStringExtra("id"));

        // Jumps to the next advert without smooth scrolling, so its holder is in place after a
        // short settle.
        home.homeBga.setCurrentItem(home.homeBga.getCurrentItem() + 1, false);
        AndroidHost.settle(100);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        Intent house = nextStarted();
        assertEquals(HousesDetailsActivity.class, startedClass(house));
        assertEquals("40001", house.getStringExtra("id"));
        // The house screen gets both an id and a user extra.
        assertEquals("c501", house.getStringExtra("user"));
    }

    @Test
    public void showsMyAvatarAndPreparesMyInviteQr() throws Exception {
        // Both are cleared so that the wait below proves this start loaded them.
        AppConfig.qrBitmap = null;
        AppConfig.currentUser = null;
        startHome(null);
        waitUntil(() -> AppConfig.qrBitmap != null && AppConfig.currentUser != null);
        assertEquals(View.VISIBLE, home.vIv.getVisibility());
        assertEquals("中山小李", AppConfig.currentUser.getName());
        // The invite QR bitmap is 90 px wide.
        assertEquals(90, AppConfig.qrBitmap.getWidth());
    }

    /** The refresh footer's "no more data" text, in the test's locale. */
    private static String noMoreData() {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // The srl_footer_nothing string is found by name at runtime in the app package's
        // resources.
        return ctx.getString(ctx.getResources().getIdentifier("srl_footer_nothing", "string", ctx.getPackageName()));
    }
}
