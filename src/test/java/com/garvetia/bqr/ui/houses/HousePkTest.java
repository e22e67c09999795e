/*
 * Tests the PK basket list and the compare screen against the backend through the app's own
 * ApiService. basket() empties user 10001's basket and then adds the types in order. open() builds
 * and sets up an activity, and the Screens helpers click views and read texts and the last toast.
 * The list shows the newest row first, the reverse of the order added, and every row starts
 * ticked. The swipe menu's delete button is found by walking a row's views to the SwipeMenuView
 * that has children.
 */
package com.garvetia.bqr.ui.houses;

import static org.junit.Assert.assertEquals;
import static com.garvetia.bqr.ui.houses.Screens.click;
import static com.garvetia.bqr.ui.houses.Screens.text;
import static com.garvetia.bqr.ui.houses.Screens.texts;
import static com.garvetia.bqr.ui.houses.Screens.toast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.PkItem;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.ApiClient;
import com.garvetia.bqr.http.ApiService;
import com.garvetia.bqr.ui.activity.houses.HousePkDetailsActivity;
import com.garvetia.bqr.ui.activity.houses.HousePkListActivity;
import com.garvetia.bqr.ui.activity.houses.HousesImageActivity;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.stream.Collectors;

/** P12 the PK basket (delete a row, clear), P13 comparing its types and their pictures full screen. */
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough for four rows
public class HousePkTest extends AppTestBase {

    /** Sets user 10001's basket to these house types (added in this order) through the app's API. */
    private static void basket(String... modelIds) {
        // The screens opened after this read the same saved user.
        UserManager.saveUserId("10001");
        ApiService api = ApiClient.getInstance().getService();
        // blockingFirst waits for each reply, so the basket is final before any screen opens; at
        // most 100 items are read and dropped.
        for (PkItem item : api.getPkList("10001", 1, 100).blockingFirst().getData()) {
            api.drop("10001", item.getId()).blockingFirst();
        }
        for (String id : modelIds) {
            // Added in argument order; the list then shows them newest first, so 50007 becomes row
            // 0.
            api.addPk("10001", id).blockingFirst();
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The PK list is opened with a null intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void deletesRowsAndClearsTheTickedOnes() {
        basket("50004", "50005", "50006", "50007");
        HousePkListActivity list = open(HousePkListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.hx_rv);
        // All four rows are laid out only because the qualifier makes the screen tall enough.
        waitUntil(() -> rows.getChildCount() == 4);
        assertEquals(Arrays.asList("万科金色家园 3室", "万科金色家园 2室", "保利天汇 4室", "保利天汇 3室"), texts(rows, R.id.title_tv));
        assertEquals("26500元/㎡", text(rows.getChildAt(2), R.id.pm_tv));

        // The rows' swipe menu: 删除, twice at the same place
        click(((ViewGroup) menuOf(rows.getChildAt(1))).getChildAt(0));
        // After the first delete, the row that was at index 2 moves to index 1, so the same tap
        // removes 万科金色家园 2室 and then 保利天汇 4室.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("删除成功", toast());
        click(((ViewGroup) menuOf(rows.getChildAt(1))).getChildAt(0));
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals(Arrays.asList("万科金色家园 3室", "保利天汇 3室"), texts(rows, R.id.title_tv));

        // 清空 drops the ticked rows (the rows rebound after the deletes keep their own ticks); the
        // unticked one stays, here and on the server.
        click(rows.getChildAt(0).findViewById(R.id.cb_bt));
        click(list.findViewById(R.id.qk_bt));
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("清空成功", toast());
        assertEquals(Arrays.asList("万科金色家园 3室"), texts(rows, R.id.title_tv));
        // The server's basket keeps only the unticked id.
        assertEquals(Arrays.asList("50007"), ApiClient.getInstance().getService().getPkList("10001", 1, 100).blockingFirst()
                .getData().stream().map(PkItem::getId).collect(Collectors.toList()));
    }

    @Test
    public void comparesTwoTypesAndShowsTheirPictures() {
        basket("50001", "50004");
        HousePkListActivity list = open(HousePkListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.hx_rv);
        waitUntil(() -> rows.getChildCount() == 2);

        // One ticked type is not enough.
        click(rows.getChildAt(0).findViewById(R.id.cb_bt));
        click(list.findViewById(R.id.release_bt));
        assertEquals("最少需要2个户型才能对比", toast());
        // Ticking it again makes two; the ids are sent in row order, newest first.
        click(rows.getChildAt(0).findViewById(R.id.cb_bt));
        click(list.findViewById(R.id.release_bt));
        Intent compare = nextStarted();
        assertEquals(HousePkDetailsActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals("50004,50001", compare.getStringExtra("ids"));

        HousePkDetailsActivity details = open(HousePkDetailsActivity.class, compare);
        RecyclerView columns = details.findViewById(R.id.hx_rv);
        // One column per compared type, in the order of the ids.
        waitUntil(() -> columns.getChildCount() == 2);
        assertEquals(Arrays.asList("保利天汇", "远洋城·天著"), texts(columns, R.id.xmm_tv));
        assertEquals(Arrays.asList("3室2厅2卫", "2室1厅1卫"), texts(columns, R.id.hx_tv));
        assertEquals(Arrays.asList("25970元/㎡", "23324元/㎡"), texts(columns, R.id.zkj_tv));
        assertEquals(Arrays.asList("267万-289万", "178万-193万"), texts(columns, R.id.zj_tv)); // 总价
        assertEquals(Arrays.asList("80万-87万", "53万-58万"), texts(columns, R.id.sf_tv)); // 首付

        // Tapping the second column's floor plan opens the full-screen pictures.
        click(columns.getChildAt(1).findViewById(R.id.hxt_iv));
        Intent pictures = nextStarted();
        assertEquals(HousesImageActivity.class.getName(), pictures.getComponent().getClassName());
        HousesImageActivity image = open(HousesImageActivity.class, pictures);
        // The counter reads 2 of /2, since the tapped plan is the second of the two.
        assertEquals("2", text(image.getWindow().getDecorView(), R.id.index_tv));
        assertEquals("/2", text(image.getWindow().getDecorView(), R.id.num_tv));
        assertEquals("远洋城·天著 2室 1厅 1卫 78㎡", text(image.getWindow().getDecorView(), R.id.title_tv));
    }

    private static View menuOf(View row) {
        // The first SwipeMenuView with children, in depth-first order, is taken as the menu; null
        // means none was found, and the caller's cast then fails.
        if (row instanceof SwipeMenuView && ((ViewGroup) row).getChildCount() > 0) {
            return row;
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            View found = menuOf(((ViewGroup) row).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
