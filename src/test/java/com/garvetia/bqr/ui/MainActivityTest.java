/*
 * Drives MainActivity end to end under Robolectric against the local backend. startMain reproduces
 * a fresh launch: it clears stored preferences, sets a logged-in user and runs the splash screen.
 * It then builds MainActivity from the intent splash started, answers the permission request and
 * drains the remaining started activities, so later nextStarted calls see only what the test
 * triggers. The tests click the bottom-bar children and fire back keys and push broadcasts. They
 * then read the resulting pages, status bar, toasts, dialogs and intents.
 */
package com.garvetia.bqr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.start.AndroidHost;
import com.garvetia.bqr.ui.activity.discover.ReleaseActivity;
import com.garvetia.bqr.ui.activity.home.SplashActivity;
import com.garvetia.bqr.ui.activity.msg.CommentOrAtActivity;
import com.garvetia.bqr.ui.activity.msg.PraiseOrCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;


/** S2-S4: the main screen's bottom bar, its start-up requests and the events it answers. */
public class MainActivityTest extends AppTestBase {

    /** Logs in as 10001 and opens the main screen as the launcher does; grants or denies its permission request. */
    static MainActivity startMain(boolean grant) throws Exception {
        // utilcode's SPUtils and AppConfig keep their values across tests, unlike a new install.
        SPUtils.getInstance().clear();
        // Cleared so that no test inherits a location set by an earlier one.
        AppConfig.lastLocation = null;
        UserManager.saveUserId("10001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted();
        // MainActivity is built from splash's own intent, so it gets any extras splash put on it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // AndPermission asks from its own thread: answer once its request is up.
        waitUntil(() -> AndroidHost.answerPermissions(grant) > 0);
        AndroidHost.settle(300);
        // Empties the start queue so the permission screen never shows up as the test's next
        // start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the system's permission screen
        }
        return activity;
    }

    private static View tab(MainActivity activity, int index) {
        // Child order of the tab strip: 0 and 1 open pages 0 and 1, 2 is the centre button, and 3
        // and 4 open pages 3 and 4.
        return ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(index);
    }

    private static int statusBarColor(MainActivity activity) {
        View bar = activity.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR");
        // Works only while the status bar view's background is a ColorDrawable.
        return ((ColorDrawable) bar.getBackground()).getColor();
    }

    private static View page(MainActivity activity, int index) {
        // requireView throws until the fragment has created its view.
        return activity.fragments.get(index).requireView();
    }

    @Test
    public void bottomBarShowsEachPageAndTheCentreOpensRelease() throws Exception {
        MainActivity activity = startMain(true);
        // Waits for the first page's list to be filled from the backend before checking the status
        // bar.
        waitUntil(() -> ((RecyclerView) page(activity, 0).findViewById(R.id.bj_rv)).getAdapter().getItemCount() > 0);
        assertEquals(Color.WHITE, statusBarColor(activity));

        tab(activity, 1).performClick();
        assertEquals(1, activity.vp.getCurrentItem());
        // Page 1 switches the status bar to its own colour, while pages 0 and 3 use white.
        assertEquals(Color.parseColor("#F4F4F4"), statusBarColor(activity));
        waitUntil(() -> ((RecyclerView) page(activity, 1).findViewById(R.id.houses_rv)).getAdapter().getItemCount() > 0);

        tab(activity, 2).performClick();
        // The centre tab starts an activity instead of switching pages.
        Intent release = nextStarted();
        assertEquals(ReleaseActivity.class, startedClass(release));
        // bqr.location is unset: the composer opens after a failed location.
        Robolectric.buildActivity(ReleaseActivity.class, release).setup();
        // The pager stays on the page it showed before the centre tab was clicked.
        assertEquals(1, activity.vp.getCurrentItem());

        tab(activity, 3).performClick();
        assertEquals(3, activity.vp.getCurrentItem());
        assertEquals(Color.WHITE, statusBarColor(activity));
        assertEquals("消息", ((TextView) page(activity, 3).findViewById(R.id.title_tv)).getText().toString());

        tab(activity, 4).performClick();
        assertEquals(4, activity.vp.getCurrentItem());
        waitUntil(() -> "中山小李".equals(((TextView) page(activity, 4).findViewById(R.id.name_tv)).getText().toString()));
    }

    @Test
    public void refusedPermissionsAreToldOnce() throws Exception {
        // A first refusal: the system would still show the rationale, so not "always denied".
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        startMain(false);
        // A refusal for which the rationale is still available gives a toast with this text.
        assertEquals("拒绝了权限", toastText());
    }

    /** The latest toast's text, also when it shows a custom view (utilcode's ToastUtils). */
    private static String toastText() {
        // A custom-view toast carries its text in the view's android.R.id.message. A null view
        // means a plain text toast.
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void notificationsDialogAndBackTwiceToExit() throws Exception {
        // With notifications off, starting MainActivity shows a dialog that can't be cancelled and
        // that offers the notification settings.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity activity = startMain(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The positive button starts the app's notification settings, with the package name in the
        // extra, and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AndroidHost.settle(100);
        Intent settings = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertFalse(dialog.isShowing());

        // The first back only shows a toast. The second one, sent straight after, finishes the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Plays JPush: the broadcast it sends when the user taps a notice whose custom extras carry the type. */
    private static void tapNotice(String type) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\"}"));
        // Runs the receiver on the main looper before the caller checks the started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedPushNoticesOpenTheirScreens() throws Exception {
        startMain(true);
        // Type "0" opens PraiseOrCollectActivity and "6" opens CommentOrAtActivity. Each start is
        // taken off the queue before the next tap.
        tapNotice("0");
        assertEquals(PraiseOrCollectActivity.class, startedClass(nextStarted()));
        tapNotice("6");
        assertEquals(CommentOrAtActivity.class, startedClass(nextStarted()));
    }

    @Test
    public void popupsMaskTheBar() throws Exception {
        MainActivity activity = startMain(true);
        // main_view is the mask shown over the bar while a page's popup is open. Tapping it closes
        // the popup.
        View mask = activity.findViewById(R.id.main_view);
        tab(activity, 0).performClick();
        // Waits until page 0 has set fj_tv's text before pressing px_bt.
        waitUntil(() -> page(activity, 0).findViewById(R.id.fj_tv) != null
                && "附近".equals(((TextView) page(activity, 0).findViewById(R.id.fj_tv)).getText().toString()));
        page(activity, 0).findViewById(R.id.px_bt).performClick();
        waitUntil(() -> mask.getVisibility() == View.VISIBLE);
        mask.performClick();
        waitUntil(() -> mask.getVisibility() == View.GONE);

        tab(activity, 1).performClick();
        AndroidHost.settle(300);
        page(activity, 1).findViewById(R.id.hx_bt).performClick();
        waitUntil(() -> mask.getVisibility() == View.VISIBLE);
        mask.performClick();
        waitUntil(() -> mask.getVisibility() == View.GONE);
    }
}
