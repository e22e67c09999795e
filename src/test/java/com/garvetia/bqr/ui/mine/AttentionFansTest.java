/*
 * End-to-end tests of the two follow lists reached from the 我的 tab. Each test sets up the follow
 * through the backend, as me or as other. It then opens MainActivity, clicks through to the list
 * screen and checks the row as the '|'-joined texts MineApi.rows gives. After the row's button is
 * clicked, waitUntil polls until the list and the backend both show the change.
 */
package com.garvetia.bqr.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.R;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.my.AttentionActivity;
import com.garvetia.bqr.ui.activity.my.FansActivity;
import com.garvetia.bqr.ui.fragment.home.MyFragment;

import org.junit.Test;

/** Y5, Y6: whom I follow (unfollowing) and my fans (following back), opened from the 我的 tab. */
public class AttentionFansTest extends TwoUserTest {
    /**
     * Clicks a button of the 我的 tab and starts the screen it opens, with the intent it built; the
     * screen is titled with the button's label.
     */
    private <T extends Activity> T openFromMyTab(int button, Class<T> screen) throws Exception {
        // Child 4 of the tab bar selects the 我的 tab, whose MyFragment holds the button.
        MainActivity main = MineApi.open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(4).performClick();
        String label = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                f.getView().findViewById(button).performClick();
                // The button is a ViewGroup whose second child is its label; with no MyFragment
                // found, label stays null and the title assertion fails.
                label = ((TextView) ((ViewGroup) f.getView().findViewById(button)).getChildAt(1)).getText().toString();
            }
        }
        // The click only records a start request; openStarted builds the screen from that recorded
        // intent.
        T opened = openStarted(screen);
        assertEquals(label, ((TextView) opened.findViewById(R.id.title_tv)).getText().toString());
        return opened;
    }

    @Test
    public void y5_whomIFollow_unfollow() throws Exception {
        api.post("consumer/attention/add", "userId", me, "passiveId", other);

        AttentionActivity screen = openFromMyTab(R.id.attention_bt, AttentionActivity.class);
        RecyclerView list = screen.findViewById(R.id.attention_rv);
        waitUntil(() -> MineApi.rows(list).size() == 1);
        // Only visible TextViews count, so the row reads as the followed user's name and then the
        // button text.
        assertEquals(otherName + "|取消关注|", MineApi.rows(list).get(0));

        MineApi.row(list, 0).findViewById(R.id.fs_bt).performClick();
        // Both conditions must hold: the row leaves the list and me's follow list on the backend
        // is empty, so the unfollow reached the server and was not just an adapter change.
        waitUntil(() -> MineApi.rows(list).isEmpty()
                && api.post("consumer/attention/myList", "userId", me).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void y6_myFans_followBack() throws Exception {
        api.post("consumer/attention/add", "userId", other, "passiveId", me);

        FansActivity screen = openFromMyTab(R.id.fans_bt, FansActivity.class);
        RecyclerView list = screen.findViewById(R.id.fans_rv);
        waitUntil(() -> MineApi.rows(list).size() == 1);
        assertEquals(otherName + "|粉丝 0|回粉|", MineApi.rows(list).get(0));

        MineApi.row(list, 0).findViewById(R.id.fs_bt).performClick();
        // Once the row shows 取消回粉, the toast and the single entry now in me's follow list confirm
        // the follow back went through the backend.
        waitUntil(() -> MineApi.rows(list).get(0).endsWith("|取消回粉|"));
        // MineApi.toast joins each visible TextView of the toast with '|', hence the trailing bar.
        assertEquals("关注成功|", MineApi.toast());
        assertEquals(1, api.post("consumer/attention/myList", "userId", me).getAsJsonArray("data").size());
    }
}
