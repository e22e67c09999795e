/*
 * Exercises HuoDongActivity, the event page, opened either from the home banner's intent or from
 * one that eventIntent builds for a group id. open keeps the controller in event so that close can
 * end it, and waits until the list has rows; the Screens helpers read and click views. The tests
 * check event 91001's houses, countdown and group-buy counts, signing up for one of its houses,
 * and that event 91002, not started yet, only links to its houses.
 */
package com.garvetia.bqr.ui.houses;

import static org.junit.Assert.assertEquals;
import static com.garvetia.bqr.ui.houses.Screens.click;
import static com.garvetia.bqr.ui.houses.Screens.texts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.home.HuoDongActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** E1 an event page reached from the home banner, E2 signing up for its group buy. */
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough for the event's three houses
public class HuoDongActivityTest extends AppTestBase {

    private ActivityController<HuoDongActivity> event;

    @After
    public void close() {
        // Stops the countdown and takes the page off the event bus.
        if (event != null) {
            event.pause().stop().destroy();
        }
    }

    private RecyclerView open(Intent intent) {
        event = Robolectric.buildActivity(HuoDongActivity.class, intent).setup();
        RecyclerView rows = event.get().findViewById(R.id.hd_rv);
        waitUntil(() -> rows.getChildCount() > 0);
        return rows;
    }

    private static Intent eventIntent(String groupId) {
        return new Intent(RuntimeEnvironment.getApplication(), HuoDongActivity.class).putExtra("id", groupId);
    }

    private String text(int id) {
        // Searches the whole window's decor view, so views outside the list, such as the
        // countdown, are found as well.
        return Screens.text(event.get().getWindow().getDecorView(), id);
    }

    @Test
    public void theHomeBannerOpensTheEventWithItsCountdownAndHouses() {
        UserManager.saveUserId("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.home_bga);
        // Banner pages come in after loading, so the test waits for a page at the left edge before
        // clicking it.
        waitUntil(() -> shownPage(banner) != null);
        shownPage(banner).performClick();
        Intent intent = nextStarted();
        assertEquals(HuoDongActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("91001", intent.getStringExtra("id"));

        RecyclerView rows = open(intent);
        assertEquals(Arrays.asList("远洋城·天著", "保利天汇", "万科金色家园"), texts(rows, R.id.title_tv));
        View first = rows.getChildAt(0);
        assertEquals("12人团购", Screens.text(first, R.id.tg_tv));
        assertEquals("立即参团", Screens.text(first, R.id.ct_tv));
        assertEquals("23800元/m²", Screens.text(first, R.id.pm_tv));
        assertEquals("2.00~3.00万", Screens.text(first, R.id.fl_tv));
        // The event ends at 00:00 twenty days from today.
        waitUntil(() -> text(R.id.day_tv).equals("19"));
        assertEquals(2, text(R.id.miao_tv).length());
    }

    @Test
    public void signsUpForARunningGroupBuyOnly() {
        UserManager.saveUserId("10001");
        RecyclerView rows = open(eventIntent("91001"));
        waitUntil(() -> rows.getChildCount() == 3);
        View join = rows.getChildAt(2).findViewById(R.id.ct_tv);
        click(join);
        // Signing up turns the third row's button to 已报名 and its count to 31.
        waitUntil(() -> texts(rows, R.id.ct_tv).get(2).equals("已报名"));
        assertEquals("31人团购", texts(rows, R.id.tg_tv).get(2));
        // Signed up: the button now opens the house.
        click(rows.getChildAt(2), R.id.ct_tv);
        Intent house = nextStarted();
        assertEquals(HousesDetailsActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("40003", house.getStringExtra("id"));
        assertEquals("c503", house.getStringExtra("user"));
        // Destroyed here before the event field is reused, since close only ends the page event
        // holds last.
        event.pause().stop().destroy();

        // 91002 has not started: no sign-up, the button opens the house.
        RecyclerView later = open(eventIntent("91002"));
        assertEquals(Arrays.asList("报名结束", "报名结束"), texts(later, R.id.ct_tv));
        click(later.getChildAt(0), R.id.ct_tv);
        assertEquals("40004", nextStarted().getStringExtra("id"));
        // Nobody has signed up for the later event, so its count reads 0人团购.
        assertEquals("0人团购", texts(later, R.id.tg_tv).get(0));
    }

    /** The banner page on screen (the pager keeps its neighbours laid out beside it). */
    private static View shownPage(ViewGroup banner) {
        // Screens.find gives the banner's inner RecyclerView; the page on screen is the child at
        // left 0 with a width, while its neighbours sit offset beside it.
        RecyclerView pages = Screens.find(banner, RecyclerView.class);
        for (int i = 0; pages != null && i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == 0 && page.getWidth() > 0) {
                return page;
            }
        }
        return null;
    }
}
