/*
 * Opens the house type screen for a type id with the user extra c501 and checks its detail texts,
 * the dial button, the favourite toggle, the booking form with its date wheel, the PK badge, the
 * report menu and the share poster. open() starts a MainActivity first when no current user is
 * loaded yet, because the poster needs that user, and then waits for a title containing 室 as the
 * sign that the type has loaded. Every controller it builds is kept in opened, so the @After
 * method can pause, stop and destroy each one and keep late replies out of later tests.
 */
package com.garvetia.bqr.ui.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.garvetia.bqr.ui.houses.Screens.click;
import static com.garvetia.bqr.ui.houses.Screens.popup;
import static com.garvetia.bqr.ui.houses.Screens.text;
import static com.garvetia.bqr.ui.houses.Screens.toast;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.start.AndroidHost;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.home.ReportActivity;
import com.garvetia.bqr.ui.activity.houses.HousePkListActivity;
import com.garvetia.bqr.ui.activity.houses.HouseTypeActivity;
import com.garvetia.bqr.widget.SelectorImageView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** P8-P11, P14 (call), K2 (report) and X2 on the house type screen, opened as HousesTypeFragment's row click opens it. */
public class HouseTypeActivityTest extends AppTestBase {

    /**
     * The controller from the latest open(), used to get the current screen again and to pause and
     * resume it.
     */
    private ActivityController<HouseTypeActivity> controller;
    /**
     * Every controller built in this test, the MainActivity's included, in the order built.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closing the screens drops their requests, whose late answers would reach the next test's main looper. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private HouseTypeActivity open(String id) {
        UserManager.saveUserId("10001");
        // AppConfig.currentUser is static and outlives a test, so only the first test that needs
        // it starts the MainActivity.
        if (AppConfig.currentUser == null) {
            // The share poster reads the user the home tab loads.
            opened.add(Robolectric.buildActivity(MainActivity.class).setup());
            waitUntil(() -> AppConfig.currentUser != null);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("user", "c501");
        controller = Robolectric.buildActivity(HouseTypeActivity.class, intent).setup();
        opened.add(controller);
        HouseTypeActivity a = controller.get();
        // The title contains 室 only once the type's details have arrived.
        waitUntil(() -> textOf(a, R.id.title_tv).contains("室"));
        return a;
    }

    private static String textOf(HouseTypeActivity a, int id) {
        return Screens.text(a.getWindow().getDecorView(), id);
    }

    private static void press(HouseTypeActivity a, int id) {
        Screens.click(a.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheTypeAndCallsTheSalesOffice() {
        HouseTypeActivity a = open("50001");
        assertEquals("远洋城·天著 2室 南", textOf(a, R.id.title_tv));
        assertEquals("2室1厅1卫", textOf(a, R.id.fx_tv));
        assertEquals("78㎡", textOf(a, R.id.jzmj_tv));
        assertEquals("23324元/㎡", textOf(a, R.id.dj_tv)); // 23800 at 9.8折
        assertEquals("53-58万", textOf(a, R.id.cksf_tv));
        assertEquals("178-193万", textOf(a, R.id.zj_tv));
        assertEquals("6620元", textOf(a, R.id.ygje_tv));
        assertEquals("7栋", textOf(a, R.id.szds_tv));
        assertEquals("82%", textOf(a, R.id.syl_tv));
        assertEquals("毛坯 ", textOf(a, R.id.zxqk_tv));

        press(a, R.id.lxkf_bt);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI for the sales office number.
        assertEquals("tel:0760-88880001", dial.getDataString());
    }

    @Test
    public void favouritesTheTypeAndTakesItBack() {
        // The starting state comes from the server and may be either; each open() builds a new
        // screen that reads it again, so the test checks that the server kept each toggle and ends
        // in the state it began with.
        boolean before = liked(open("50002"));
        toggleLike(controller.get());
        assertEquals(!before, liked(open("50002")));
        toggleLike(controller.get());
        assertEquals(before, liked(open("50002")));
    }

    private static boolean liked(HouseTypeActivity a) {
        return ((SelectorImageView) a.findViewById(R.id.like_bt)).isChecked();
    }

    private static void toggleLike(HouseTypeActivity a) {
        boolean was = liked(a);
        // The button drops a tap within 800 ms of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        press(a, R.id.like_bt);
        assertEquals(!was, liked(a)); // the icon flips at once
        // Settling 500 ms lets the favourite request finish before the next open() reads the
        // state.
        AndroidHost.settle(500);
    }

    @Test
    public void booksAViewing() {
        HouseTypeActivity a = open("50001");
        press(a, R.id.kf_bt);
        View form = popup();
        TextView date = form.findViewById(R.id.date_tv);

        // Without a count no request is sent.
        ((EditText) form.findViewById(R.id.num_et)).setText("");
        click(form, R.id.release_bt);
        assertEquals("请输入预约人数", toast());

        // The date wheel: a tap on the row below the current year picks next year, 1-1 00:00.
        date.performClick();
        View wheel = popup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View years = wheel.findViewById(R.id.nian_wv);
        // The tap lands one seventh of the height below the centre; for example, a 700 px wheel
        // gets a tap at y = 450.
        tap(years, years.getHeight() / 2f + years.getHeight() / 7f);
        // One second of looper time lets the wheel settle on the new year.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(wheel, R.id.submit_bt);
        // The next year is computed from the test's calendar, so the check holds in any year.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals(next + "-1-1 00:00", date.getText().toString());

        // The server takes 1 to 20 people; its refusal is shown.
        ((EditText) form.findViewById(R.id.num_et)).setText("30");
        click(form, R.id.release_bt);
        // The refusal comes back from the server, so the toast is polled.
        waitUntil(() -> "请输入正确的看房人数".equals(toast()));

        ((EditText) form.findViewById(R.id.num_et)).setText("3");
        click(form, R.id.release_bt);
        // The success popup is recognised by its yd_bt, because popup() can still return the form
        // until that popup shows.
        waitUntil(() -> popup() != null && popup().findViewById(R.id.yd_bt) != null);
        View done = popup();
        assertEquals("尊敬的中山小李:", text(done, R.id.name_tv));
        assertTrue(text(done, R.id.content_tv).startsWith("您预约的" + next + "-1-1 00:00到【远洋城·天著】销售中心，与你一同前行3人"));
        click(done, R.id.yd_bt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(done.isAttachedToWindow());
        assertFalse(form.isAttachedToWindow()); // the form underneath closes too
    }

    @Test
    public void addsTheTypeToThePkBasketAndCountsIt() {
        HouseTypeActivity a = open("50003");
        TextView badge = a.findViewById(R.id.zsnum_tv);
        // A hidden badge means a count of 0.
        int before = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
        press(a, R.id.pk_bt);
        // The basket screen starts only after the add request, so the test waits for it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HousePkListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Pausing and resuming the screen is what brings the badge up to date in this test.
        controller.pause().resume();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && !badge.getText().toString().equals(before + ""));
        // One more than before, compared as text.
        assertEquals(before + 1 + "", badge.getText().toString());
    }

    @Test
    public void reportsTheType() throws Exception {
        HouseTypeActivity a = open("50001");
        press(a, R.id.lpts_rl);
        // The report entry's popup offers ts_bt, which opens the report screen.
        click(popup(), R.id.ts_bt);
        Intent report = nextStarted();
        assertEquals(ReportActivity.class, startedClass(report));
        assertEquals("50001", report.getStringExtra("id"));
        assertEquals("0", report.getStringExtra("type"));
    }

    @Test
    public void sharesThePoster() {
        HouseTypeActivity a = open("50001");
        // Counting the existing records first means shares from earlier tests do not matter.
        int shared = OnekeyShare.getSharedRecords().size();
        press(a, R.id.share_bt);
        View poster = popup();
        assertEquals("远洋城·天著", text(poster, R.id.name_tv));
        assertEquals("23324元/㎡", text(poster, R.id.money_tv));
        assertEquals("78㎡2室1厅1卫", text(poster, R.id.content_tv));
        // Runs the poster's pending main-looper work before the share button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(poster, R.id.wx_bt);
        waitUntil(() -> OnekeyShare.getSharedRecords().size() == shared + 1);
        // The record at index shared is the one this tap added.
        OnekeyShare.Record r = OnekeyShare.getSharedRecords().get(shared);
        assertEquals("Wechat", r.platform);
        assertEquals("我分享了一个户型", r.text);
        // The shared image must have been drawn with a non-zero width.
        assertTrue(r.imageData.getWidth() > 0);
    }

    private static void tap(View v, float y) {
        long t = SystemClock.uptimeMillis();
        // A synthetic down at the horizontal centre and the given y.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
        // The up follows 50 ms later, so the view sees a short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
    }
}
