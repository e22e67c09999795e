package com.garvetia.bqr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvetia.bqr.backend.LocalBackend;
import com.garvetia.bqr.start.AndroidHost;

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
        backend = AndroidHost.backend();
        AndroidHost.bindServices();
    }

    public static void waitUntil(Callable<Boolean> condition) {
        AndroidHost.waitUntil(condition);
    }

    /** The next activity the app started, or fails. */
    public static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return next;
    }

    public static Class<?> startedClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }

    public static boolean isActivity(Intent intent, Class<? extends Activity> cls) {
        return intent != null && cls.getName().equals(intent.getComponent().getClassName());
    }
}
