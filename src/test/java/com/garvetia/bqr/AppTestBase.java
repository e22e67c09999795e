/*
 * Gives every Robolectric test the same starting point and cleanup. Before each test it takes the
 * local backend from AndroidHost, binds the host services and resets static state that survives
 * between tests in one JVM. After each test it waits until no HTTP call from the app is running,
 * then settles the host. The static helpers read the activity-start queue of the application's
 * shadow.
 */
package com.garvetia.bqr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvetia.bqr.backend.LocalBackend;
import com.garvetia.bqr.start.AndroidHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Runs a test under Robolectric against the local backend, with Android's host parts in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected LocalBackend backend;

    @Before
    public void startHost() {
        // This is the backend the app talks to, and subclasses use it directly to reach the
        // server.
        backend = AndroidHost.backend();
        AndroidHost.bindServices();
        // ButterKnife's click debounce turns itself back on through a post to the main looper; a test
        // that ended before that post ran (the queue is dropped between tests) leaves @OnClick dead.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null target.
            enabled.setBoolean(null, true);
            // Screens of earlier tests are never destroyed, so they stay registered on the default
            // bus and would answer this test's events: each test gets the fresh bus a new process has.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing the static instance makes the next EventBus.getDefault() build a new bus.
            bus.set(null, null);
            // UiUtils.isDoubleClick keeps the last tap's clock time, and the clock starts over each test.
            java.lang.reflect.Field lastClick = com.garvetia.bqr.util.UiUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the setup loudly instead of leaving stale state
            // behind.
            throw new AssertionError(e);
        }
    }

    /**
     * An answer still under way when a test ends would reach the next test's main looper before its
     * application exists (a screen left open then lays out with no application): it lands here.
     */
    @After
    public void awaitRequests() {
        // Every client the app builds from its builder shares that builder's dispatcher.
        okhttp3.Dispatcher requests = com.garvetia.bqr.http.ApiClient.getInstance().clientBuilder.build().dispatcher();
        waitUntil(() -> requests.runningCallsCount() == 0);
        AndroidHost.settle(50);
    }

    public static void waitUntil(Callable<Boolean> condition) {
        AndroidHost.waitUntil(condition);
    }

    /** The next activity the app started, or fails. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return next;
    }

    public static Class<?> startedClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent, because the class is looked up from the component's name.
        return Class.forName(intent.getComponent().getClassName());
    }

    public static boolean isActivity(Intent intent, Class<? extends Activity> cls) {
        // Compares names only, so no class is loaded. A null intent gives false.
        return intent != null && cls.getName().equals(intent.getComponent().getClassName());
    }
}
