/*
 * Drives the QR scanner end to end: a QR image is written to a temporary PNG, its path is handed
 * over in the system property bqr.qr.frame, and the scan button on MainActivity's home tab starts
 * ZxingActivity. The scanner finishes once it reads the code and starts ZxingJgActivity, which
 * shows the decoded text. Without the property the scanner shows a camera error and stays open.
 * The property is cleared after each test so the camera-less case never sees a frame left over
 * from another test.
 */
package com.garvetia.bqr.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.start.AndroidHost;
import com.garvetia.bqr.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Q1: the home tab's scan button opens the scanner; a decoded QR code opens its text. */
public class ZxingActivityTest extends AppTestBase {

    @After
    public void clearFrame() {
        // Without this reset a later test would still scan the previous test's frame.
        System.clearProperty("bqr.qr.frame");
    }

    @Test
    public void scansAQrCodeFromTheHomeTab() throws Exception {
        // The frame encodes the text "不求人:AB12CD" at 400 pixels, which is the text expected on the
        // result screen at the end.
        File frame = File.createTempFile("qrframe", ".png");
        frame.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode("不求人:AB12CD", 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("bqr.qr.frame", frame.getPath());
        // A saved user id lets MainActivity open on its tabs rather than routing to login.
        UserManager.saveUserId("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's views appear only after setup has settled, so the button is polled for.
        waitUntil(() -> main.findViewById(R.id.zxing_bt) != null);
        // Clears activity starts queued during setup, so the next start seen is the one the scan
        // button causes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        main.findViewById(R.id.zxing_bt).performClick();
        // The scan button asks for a permission first; this answers the pending requests with a
        // grant and repeats until at least one was answered.
        waitUntil(() -> AndroidHost.answerPermissions(true) > 0);
        Intent scan = nextStarted();
        // An intent without a component is the system permission dialog, so the scanner's intent
        // is the one queued after it.
        if (scan.getComponent() == null) {
            scan = nextStarted(); // the system's permission dialog comes first
        }
        assertEquals(ZxingActivity.class, startedClass(scan));
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class, scan).setup().get();

        // The scanner finishes on its own once it has decoded the frame.
        waitUntil(scanner::isFinishing);
        Intent result = nextStarted();
        assertEquals(ZxingJgActivity.class, startedClass(result));
        ZxingJgActivity shown = Robolectric.buildActivity(ZxingJgActivity.class, result).setup().get();
        assertEquals("不求人:AB12CD", ((TextView) shown.findViewById(R.id.jg_tv)).getText().toString());
    }

    @Test
    public void withoutACameraSaysSo() {
        // Built without bqr.qr.frame and with no camera under Robolectric, so opening the camera
        // fails.
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        // Gives the failed camera start 100 to post its toast before it is read.
        AndroidHost.settle(100);
        // utilcodex's ToastUtils shows its text in a custom view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("打开相机出错", toast.getText().toString());
        // The scanner stays open after the error instead of closing.
        assertFalse(scanner.isFinishing());
    }
}
