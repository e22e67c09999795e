/*
 * Opens MainActivity on its second bottom tab and checks the houses list against the test backend:
 * the order of the listing, search by keyword, the area, price, down-payment and monthly-payment
 * filters, each row's latest dynamic, and the intent a row tap sends. openTab runs before each
 * test and leaves main and list pointing at the HousesFragment's view and its RecyclerView, with
 * all five houses shown, and close destroys the activity. The static helpers texts and row force a
 * layout and read rows by view id, and HousesDetailsActivityTest reuses them.
 */
package com.garvetia.bqr.ui.houses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.garvetia.bqr.ui.fragment.home.HousesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** P1: the 楼盘 tab lists, searches and filters the houses of the current city. */
public class HousesFragmentTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private View main;
    private RecyclerView list;

    @Before
    public void openTab() {
        UserManager.saveUserId("10001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(1).performClick();
        // The fragment is found by type among those the manager holds; if none is a
        // HousesFragment, main stays null and the next line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HousesFragment) {
                main = f.getView();
            }
        }
        list = main.findViewById(R.id.houses_rv);
        waitUntil(() -> texts(list, R.id.title_tv).size() == 5);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void listsSearchesFiltersAndOpensAHouse() throws Exception {
        assertEquals(Arrays.asList("远洋城·天著", "保利天汇", "万科金色家园", "华发四季", "雅居乐中心"), texts(list, R.id.title_tv));

        EditText search = main.findViewById(R.id.et_content);
        search.setText("保利");
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(list, R.id.title_tv).equals(Arrays.asList("保利天汇")));
        search.setText("");

        // 区域: 东区 and its business circle 远洋城; the bottom bar is masked while the filter is open
        main.findViewById(R.id.qy_bt).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // idle runs what was posted on opening, so the mask's visibility is read after it has been
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.main_view).getVisibility());
        // the first area's circles (石岐区) come in first; a tap before them would race their answer
        waitUntil(() -> texts(popup.findViewById(R.id.city_rv), R.id.name_tv).contains("孙文西路"));
        row(popup.findViewById(R.id.sf_rv), R.id.area_tv, "东区").performClick();
        waitUntil(() -> texts(popup.findViewById(R.id.city_rv), R.id.name_tv).contains("远洋城"));
        ((View) row(popup.findViewById(R.id.city_rv), R.id.name_tv, "远洋城").getParent()).performClick();
        popup.findViewById(R.id.release_bt).performClick();
        waitUntil(() -> texts(list, R.id.title_tv).equals(Arrays.asList("远洋城·天著")));
        assertEquals("东区", ((TextView) main.findViewById(R.id.qy_tv)).getText().toString());
        assertEquals(View.GONE, controller.get().findViewById(R.id.main_view).getVisibility());
        main.findViewById(R.id.qy_bt).performClick();
        // draft_bt resets the area filter, which brings all five houses back.
        popup.findViewById(R.id.draft_bt).performClick();
        waitUntil(() -> texts(list, R.id.title_tv).size() == 5);

        // 价格 200-300万 (the house's price range overlaps it)
        pick(R.id.px_bt, "200-300万");
        // Overlap means 远洋城·天著, priced 178-317万 per unit, counts for 200-300万 because the two
        // ranges share 200-300.
        waitUntil(() -> texts(list, R.id.title_tv).equals(Arrays.asList("远洋城·天著", "保利天汇", "华发四季")));

        // After the price filter, position 1 is 保利天汇: house 40002 with user c502.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(HousesDetailsActivity.class, startedClass(next));
        assertEquals("40002", next.getStringExtra("id"));
        assertEquals("c502", next.getStringExtra("user"));
    }

    @Test
    public void showsEachHouseLatestDynamic() {
        // 雅居乐中心 has no dynamic, so only its row leaves the line out.
        assertEquals(5, texts(list, R.id.title_tv).size()); // lays every row out
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row whose dt_ll is hidden is recorded as an empty string, which keeps the list
            // aligned with the positions.
            shown.add(row.findViewById(R.id.dt_ll).getVisibility() == View.VISIBLE ? ((TextView) row.findViewById(R.id.dtc_tv)).getText().toString() : "");
        }
        assertEquals(Arrays.asList("样板间开放", "取得预售证", "团购优惠", "新品入市", ""), shown);
    }

    @Test
    public void openEndedAndPaymentFilters() {
        // 500万以上 is a lower bound: no house of 中山 costs that much, so the empty status stands in place of the list
        View popup = pick(R.id.px_bt, "500万以上");
        // The RecyclerView is found null once the empty status has replaced it; the list field
        // still holds that same view, which the reset below brings back.
        waitUntil(() -> main.findViewById(R.id.houses_rv) == null);
        main.findViewById(R.id.px_bt).performClick();
        popup.findViewById(R.id.draft_bt).performClick();
        waitUntil(() -> texts(list, R.id.title_tv).size() == 5);

        // a typed range (万)
        main.findViewById(R.id.px_bt).performClick();
        ((EditText) popup.findViewById(R.id.min_et)).setText("100");
        ((EditText) popup.findViewById(R.id.max_et)).setText("200");
        popup.findViewById(R.id.release_bt).performClick();
        waitUntil(() -> texts(list, R.id.title_tv).equals(Arrays.asList("远洋城·天著", "万科金色家园", "雅居乐中心")));
        assertEquals("100-200万", ((TextView) main.findViewById(R.id.jg_tv)).getText().toString());
        main.findViewById(R.id.px_bt).performClick();
        popup.findViewById(R.id.draft_bt).performClick();

        // The down-payment and monthly-payment filters combine; 雅居乐中心 is the only house that meets
        // both.
        pick(R.id.sf_bt, "30万以下");
        pick(R.id.yg_bt, "3千以下");
        waitUntil(() -> texts(list, R.id.title_tv).equals(Arrays.asList("雅居乐中心")));
        assertEquals("3千以下", ((TextView) main.findViewById(R.id.yg_tv)).getText().toString());
    }

    /** Opens a filter tab, taps one of its tags and confirms. */
    private View pick(int tab, String tag) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce end, as between two real taps
        main.findViewById(tab).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tags sit in tj_rv; row fails with the list's texts when the tag is missing.
        row(popup.findViewById(R.id.tj_rv), R.id.content_tv, tag).performClick();
        popup.findViewById(R.id.release_bt).performClick();
        return popup;
    }

    /** The text of view id in each row the list shows. */
    static List<String> texts(RecyclerView rv, int id) {
        // Measures and lays out at 1080 by 5000 px so that rows get bound without a real window; a
        // row still not bound gives null, and so does a row without that view id.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            TextView tv = holder == null ? null : holder.itemView.findViewById(id);
            out.add(tv == null ? null : tv.getText().toString());
        }
        return out;
    }

    static View row(RecyclerView rv, int id, String text) {
        // Takes the first row whose view shows exactly this text, and returns that inner view, not
        // the whole row.
        int index = texts(rv, id).indexOf(text);
        if (index < 0) {
            throw new AssertionError(text + " not in " + texts(rv, id));
        }
        return rv.findViewHolderForAdapterPosition(index).itemView.findViewById(id);
    }
}
