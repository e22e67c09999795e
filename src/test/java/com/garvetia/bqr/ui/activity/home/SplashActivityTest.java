package com.garvetia.bqr.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** S1: the launcher routes to login without a saved user and to the main screen with one. */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void routesByTheSavedUser() throws Exception {
        UserManager.saveUserId("");
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class, startedClass(nextStarted()));
        assertTrue(first.get().isFinishing());

        UserManager.saveUserId("1");
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class, startedClass(nextStarted()));
        assertTrue(second.get().isFinishing());
    }
}
