/*
 * Base for tests where me is logged in and other acts on me's things. @Before makes both users
 * through the backend and saves me as the app's user. @After destroys every screen opened through
 * MineApi. openStarted turns the app's recorded start requests into a real screen.
 */
package com.garvetia.bqr.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.bean.UserManager;

import org.junit.After;
import org.junit.Before;

/** A fresh logged-in user and another fresh user who acts on the first one's things. */
abstract class TwoUserTest extends AppTestBase {
    protected MineApi api;
    protected String me;
    protected String other;
    protected String otherName;

    @After
    public void close() {
        MineApi.close();
    }

    @Before
    public void users() {
        api = new MineApi(backend);
        me = api.newUser();
        other = api.newUser();
        otherName = api.name(other);
        UserManager.saveUserId(me);
    }

    /** Starts the screen the app asked for last, with the intent it built, skipping other starts. */
    static <T extends Activity> T openStarted(Class<T> screen) {
        Intent intent = nextStarted();
        // Every start of another class before the matching one is taken off the queue and dropped.
        while (!isActivity(intent, screen)) {
            intent = nextStarted();
        }
        return MineApi.open(screen, intent);
    }
}
