/*
 * The app's start on this machine: plays Android's part under Robolectric and no more.
 * Starts the local backend (stubs/backend) on a loopback port and points the app at it,
 * lets Robolectric create MyApp from the manifest, launches SplashActivity as the launcher
 * intent does, follows the activity it starts, then prints that screen's class and visible
 * text and writes a PNG of it under target/.
 * Run: mvn -B -ntp test-compile exec:exec@start [-Dstart.user=<saved user id>]
 */
package com.garvetia.bqr.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.garvetia.bqr.backend.LocalBackend;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.activity.home.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * NATIVE graphics mode makes drawing onto a Canvas produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must come first: it sets the URL properties before MyApp or any activity reads them, and
        // bindServices has to run before an activity binds.
        LocalBackend backend = AndroidHost.backend();
        AndroidHost.bindServices();
        String user = System.getProperty("start.user", "");
        // Saved before SplashActivity is created, so the value is in place when the splash runs.
        UserManager.saveUserId(user);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup takes the splash through create, start and resume; the activity it starts lands on
        // the application's started-activity queue, which is read next.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("SplashActivity started no activity");
        }
        // The screen is built from the intent's own component, so whichever activity the splash
        // started is the one shown.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Gives backend answers three seconds to reach the screen before its text is read.
        AndroidHost.settle(3000);

        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen: " + screen.getName());
        System.out.println("Visible text:" + text);

        // The picture is a fixed 1080 by 1920 pixel window, measured with EXACTLY specs so the
        // root takes that size.
        int width = 1080, height = 1920;
        // The system hands the window its status bar inset, as a device does.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Applied before measuring, so views that pad for insets lay out with room for the status
        // bar.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, statusBar, 0, 0)).build());
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A screen class named Foo gives target/start-Foo.png; mkdirs creates target if it is
        // missing.
        File png = new File("target", "start-" + screen.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        backend.stop();
    }

    private static void collectText(View view, StringBuilder out) {
        // A view that is invisible or gone hides its whole subtree, so its children are not
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                // Each non-empty text goes on its own indented line, in depth-first child order.
                out.append("\n  ").append(t);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}
