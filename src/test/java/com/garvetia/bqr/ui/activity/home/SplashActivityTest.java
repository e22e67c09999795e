/*
 * Launches the splash screen through Robolectric and checks where it sends the user. The user id
 * saved in UserManager before setup decides the next screen, and the splash screen always finishes
 * itself. A relaunch intent flagged as brought to front makes it close without starting anything.
 */
package com.garvetia.bqr.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** S1: the launcher routes to login without a saved user and to the main screen with one. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void routesByTheSavedUser() throws Exception {
        // With an empty saved id the launcher starts LoginActivity; the id is saved before the
        // activity is built so that setup sees it.
        UserManager.saveUserId("");
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class, startedClass(nextStarted()));
        // Finishing keeps the splash screen from staying under the screen it routed to.
        assertTrue(first.get().isFinishing());

        // Any non-empty id, here "1", makes the next launch route to MainActivity instead.
        UserManager.saveUserId("1");
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class, startedClass(nextStarted()));
        assertTrue(second.get().isFinishing());
    }

    /** Launched again while its task lives, the launcher's intent is brought to front: the screen only closes. */
    @Test
    public void aRelaunchIntoALiveTaskOnlyCloses() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks an intent delivered to a task that is already
        // running, as on a relaunch from the launcher icon.
        Intent relaunch = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, relaunch).setup();
        assertTrue(again.get().isFinishing());
        // Nothing was started at all, so the relaunch neither routes to login nor to the main
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
