/*
 * Tests of the 我的 tab on its own. @Before makes a fresh user and saves it as the app's user. Each
 * test seeds notes, follows and collections through the backend, then opens MainActivity at tab 4
 * and keeps the MyFragment and its root view. Assertions read counts and labels by id, and the
 * shared note_rv list through MineApi.rows, after waitUntil sees the loaded values. The sybj_bt
 * and bdcg_bt buttons carry different labels on each inner tab, and the tests check them per tab.
 */
package com.garvetia.bqr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.discover.ReleaseCgActivity;
import com.garvetia.bqr.ui.fragment.home.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Y1-Y4: the 我的 tab of MainActivity (tab index 4): header, my notes and drafts, collections, followed houses. */
public class MyFragmentTest extends AppTestBase {
    private MineApi api;
    private String me;
    /**
     * fragment, tab and list are set by openMyTab; list is the note_rv that every inner tab fills.
     */
    private MyFragment fragment;
    private View tab;
    private RecyclerView list;

    @After
    public void close() {
        // Destroys the screens open() kept, which also takes them off the event bus.
        MineApi.close();
    }

    @Before
    public void user() {
        api = new MineApi(backend);
        me = api.newUser();
        // The new user is saved as the app's user before any test opens a screen.
        UserManager.saveUserId(me);
    }

    /** Opens the 我的 tab as the user does; its views then live in `tab`. */
    private void openMyTab() {
        MainActivity main = MineApi.open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(4).performClick();
        // If no MyFragment is attached, tab stays null and the note_rv lookup below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                fragment = (MyFragment) f;
                tab = f.getView();
            }
        }
        list = tab.findViewById(R.id.note_rv);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Clicks a tab (笔记, 收藏, 楼盘) of the CommonTabLayout. */
    private void selectTab(int index) {
        ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void y1_headerAndCounts() {
        // other follows me, me follows other and a third user, and other praises my note: 2
        // follows, 1 fan and 1 praise.
        String other = api.newUser();
        String note = api.newNote(me, "Y1笔记", "1");
        api.post("consumer/attention/add", "userId", other, "passiveId", me);
        api.post("consumer/attention/add", "userId", me, "passiveId", other);
        api.post("consumer/attention/add", "userId", me, "passiveId", api.newUser());
        api.post("consumer/note/praiseNote", "userId", other, "noteId", note);

        openMyTab();
        // Waits until the header shows the backend's name for me, then reads the counts once.
        waitUntil(() -> text(R.id.name_tv).equals(api.name(me)));
        assertEquals("2", text(R.id.gz_num_tv));
        assertEquals("1", text(R.id.fs_num_tv));
        assertEquals("1", text(R.id.z_num_tv));
        assertEquals("Lv1", text(R.id.lv_tv));
        assertEquals(View.GONE, tab.findViewById(R.id.v_iv).getVisibility());
    }

    @Test
    public void y2_myNotesAndDrafts_deleteOne_draftOpensEditor() throws Exception {
        api.newNote(me, "Y2第一篇", "1");
        api.newNote(me, "Y2第二篇", "1");
        String draft = api.newNote(me, "Y2草稿", "0");

        openMyTab();
        // The draft is not one of the two rows; it only adds to the 本地草稿 count.
        waitUntil(() -> MineApi.rows(list).size() == 2 && text(R.id.bdcg_bt).equals("本地草稿 1"));
        assertEquals("所有笔记 2", text(R.id.sybj_bt));
        // The note made last heads the list.
        assertEquals("Y2第二篇|", MineApi.rows(list).get(0));

        MineApi.row(list, 0).findViewById(R.id.delete_bt).performClick();
        waitUntil(() -> text(R.id.sybj_bt).equals("所有笔记 1"));
        // Deleting row 0 leaves only the first note, and the count drops to 1.
        assertEquals("[Y2第一篇|]", MineApi.rows(list).toString());

        // bdcg_bt switches the list to drafts; clicking the draft row must start ReleaseCgActivity
        // with the draft's id in the "id" extra.
        tab.findViewById(R.id.bdcg_bt).performClick();
        waitUntil(() -> MineApi.rows(list).size() == 1 && MineApi.rows(list).get(0).startsWith("Y2草稿|"));
        MineApi.row(list, 0).performClick();
        Intent editor = nextStarted();
        assertEquals(ReleaseCgActivity.class, startedClass(editor));
        assertEquals(draft, editor.getStringExtra("id"));
    }

    @Test
    public void y3_collectedNotesAndHouseTypes_removeOne() {
        // The collected note belongs to a third user; id 50013 is collected through collectHouse.
        api.post("consumer/note/collectNote", "userId", me, "noteId", api.newNote(api.newUser(), "Y3收藏的笔记", "1"));
        api.post("consumer/triplet/collectHouse", "userId", me, "id", "50013");

        openMyTab();
        selectTab(1);
        // On inner tab 1, sybj_bt counts collected notes and bdcg_bt the other collection.
        waitUntil(() -> text(R.id.bdcg_bt).equals("户型 1") && MineApi.rows(list).size() == 1);
        assertEquals("笔记 1", text(R.id.sybj_bt));
        assertTrue(MineApi.rows(list).get(0), MineApi.rows(list).get(0).contains("Y3收藏的笔记"));

        tab.findViewById(R.id.bdcg_bt).performClick();
        // Waits until the list has switched away from the note before deleting its only row.
        waitUntil(() -> MineApi.rows(list).size() == 1 && !MineApi.rows(list).get(0).contains("Y3收藏的笔记"));
        MineApi.row(list, 0).findViewById(R.id.delete_bt).performClick();
        waitUntil(() -> text(R.id.bdcg_bt).equals("户型 0"));
        assertEquals(0, MineApi.rows(list).size());
    }

    @Test
    public void y4_followedHouses() {
        // On inner tab 2 the followed house is counted on sybj_bt and listed, while bdcg_bt is
        // hidden.
        api.post("consumer/triplet/attention", "userId", me, "passiveId", "40006");

        openMyTab();
        selectTab(2);
        waitUntil(() -> text(R.id.sybj_bt).equals("楼盘 1") && MineApi.rows(list).size() == 1);
        assertTrue(MineApi.rows(list).get(0), MineApi.rows(list).get(0).contains("珠江新城·云璟"));
        assertEquals(View.GONE, tab.findViewById(R.id.bdcg_bt).getVisibility());
    }

    @Test
    public void theTabLoadsAndListensAgainWhenItsViewIsMadeAgain() {
        openMyTab();
        // Waits for the first load to finish, so the later count of 1 can only come from a new
        // load.
        waitUntil(() -> text(R.id.sybj_bt).equals("所有笔记 0"));
        // as a pager or the back stack does: the view is taken down, and later made again
        FragmentManager fm = fragment.getParentFragmentManager();
        // detach destroys the fragment's view but keeps the fragment; the note is made while no
        // view exists, so only a load after attach can show it.
        fm.beginTransaction().detach(fragment).commitNow();
        api.newNote(me, "重建后的笔记", "1");
        fm.beginTransaction().attach(fragment).commitNow();
        waitUntil(() -> text(R.id.sybj_bt).equals("所有笔记 1") && MineApi.rows(list).size() == 1);
        // The fragment must also be back on the event bus after its view is made again.
        assertTrue(EventBus.getDefault().isRegistered(fragment));
    }
}
