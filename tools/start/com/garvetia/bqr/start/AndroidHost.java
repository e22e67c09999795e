/*
 * The parts of Android that Robolectric leaves to the host, shared by the app's start and its tests:
 * the local backend the app is pointed at, bound services answered by their own binders, the main
 * looper run until the backend's answers arrive, and the system's answer to a permission request.
 */
package com.garvetia.bqr.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.garvetia.bqr.backend.LocalBackend;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AndroidHost {

    /**
     * Shared by every caller in this class loader; it is started on the first call to backend and
     * never stopped here.
     */
    private static LocalBackend backend;

    private AndroidHost() {
    }

    /** Starts the local backend once and points the app at it. */
    public static LocalBackend backend() {
        if (backend == null) {
            backend = LocalBackend.start();
        }
        // Set on every call, not only the first, so the app's URLs point at this backend even if
        // the properties changed since.
        System.setProperty("bqr.api.url", backend.baseUrl());
        System.setProperty("bqr.upload.url", backend.uploadUrl());
        return backend;
    }

    /** Lets bindService reach the services the manifest declares, as the system would. */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService takes the service through its creation; its binder is then registered, so a
        // bindService for this component name is handed that binder.
        BridgeService bridge = Robolectric.setupService(BridgeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BridgeService.class), bridge.onBind(new Intent()));
    }

    /** Runs the main looper for a while so that answers from the backend reach the screen. */
    public static void settle(long millis) {
        // The looper is idled every 20 ms until the time is up and once more afterwards, so even a
        // zero wait runs the tasks already due.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            sleep(20);
        }
        idle();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            // The condition is checked before each idle, so a condition that already holds costs
            // no waiting; the timeout is checked only while it is false.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                idle();
                sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Answers the permission requests the app has made through AndPermission's bridge activity, as
     * the user would in the system dialog: all granted or all denied. Other started activities stay
     * queued in order.
     */
    public static int answerPermissions(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        List<Intent> others = new ArrayList<>();
        int answered = 0;
        Intent next;
        // Reading the queue removes each intent, so intents that are not for the bridge, including
        // those with no component, are kept aside and started again afterwards.
        while ((next = shadowApp.getNextStartedActivity()) != null) {
            if (!BridgeActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                others.add(next);
                continue;
            }
            // Creating the bridge activity makes it issue the permission request that is read back
            // next.
            ActivityController<BridgeActivity> bridge = Robolectric.buildActivity(BridgeActivity.class, next).create();
            String[] asked = shadowOf(bridge.get()).getLastRequestedPermission().requestedPermissions;
            int[] results = new int[asked.length];
            for (int i = 0; i < asked.length; i++) {
                results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // The shadow's grant state is updated before the result is delivered, so permission
            // checks made from the callback see the answer.
            if (grant) {
                shadowApp.grantPermissions(asked);
            } else {
                shadowApp.denyPermissions(asked);
            }
            bridge.get().onRequestPermissionsResult(shadowOf(bridge.get()).getLastRequestedPermission().requestCode, asked, results);
            answered++;
            // Lets the app react to the answer; a further request it makes lands in the queue and
            // is answered by this same loop.
            settle(200);
        }
        for (Intent other : others) {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; this puts the
            // intents back on the queue in their original order.
            app.startActivity(other.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return answered;
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than swallowed, so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
