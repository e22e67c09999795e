// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView: a QR scanner view. There is
// no camera here: the "camera frame" is the image file named by the system property bqr.qr.frame.
// startCamera reports onScanQRCodeOpenCameraError when the property is unset or
// the file cannot be read, and otherwise shows the frame as the preview. While spotting, the frame
// is decoded with zxing off the main thread about twice a second until a QR code is found; the
// text goes to onScanQRCodeSuccess (main thread) and spotting stops.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /** Never called here: this stand-in does not measure brightness. */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** System property naming the image file that stands in for the camera. */
    public static final String FRAME_PROPERTY = "bqr.qr.frame";
    private static final String TAG = "QRCodeView";
    private static final long FRAME_INTERVAL_MS = 500;
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qrcode-decoder");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ImageView preview;
    private Delegate delegate;
    private String framePath;
    private boolean cameraOpen;
    private boolean spotting;
    private int generation;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes only reach RelativeLayout here; the library's view also reads its scan-box
     * attributes from them, and this stub adds no scan box at all.
     */
    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** "Opens" the frame file named by bqr.qr.frame. */
    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        String path = System.getProperty(FRAME_PROPERTY);
        File file = path == null || path.isEmpty() ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            Log.w(TAG, "no camera frame: set -D" + FRAME_PROPERTY + " to a readable image file");
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        framePath = path;
        cameraOpen = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            preview.setImageBitmap(bitmap);
        }
    }

    /** Starts looking for a QR code in the frame. */
    public void startSpotAndShowRect() {
        if (!cameraOpen || spotting) {
            return;
        }
        // Unlike the library, which also makes its scan box visible here, nothing is drawn; only
        // the decoding loop starts.
        spotting = true;
        final int run = ++generation;
        main.post(() -> nextFrame(run));
    }

    /** Stops spotting, "closes" the camera and forgets the delegate. */
    public void onDestroy() {
        spotting = false;
        cameraOpen = false;
        generation++;
        main.removeCallbacksAndMessages(null);
        delegate = null;
    }

    private void nextFrame(final int run) {
        if (!spotting || run != generation) {
            return;
        }
        final String path = framePath;
        DECODER.execute(() -> {
            final String text = decode(path);
            main.post(() -> {
                if (!spotting || run != generation) {
                    return;
                }
                if (text != null) {
                    spotting = false;
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(text);
                    }
                } else {
                    main.postDelayed(() -> nextFrame(run), FRAME_INTERVAL_MS);
                }
            });
        });
    }

    /** Decodes one frame: the QR code's text, or null when none is found. */
    private static String decode(String path) {
        int[] size = new int[2];
        int[] argb = readPixels(path, size);
        if (argb == null) {
            return null;
        }
        try {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            RGBLuminanceSource source = new RGBLuminanceSource(size[0], size[1], argb);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** The frame's ARGB pixels (size gets width, height), or null when it cannot be read. */
    private static int[] readPixels(String path, int[] size) {
        if (path == null || !new File(path).canRead()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            if (!uniform(pixels)) {
                size[0] = w;
                size[1] = h;
                return pixels;
            }
        }
        // A platform without real image decoding (a JVM test run) hands back a blank bitmap;
        // there, read the file with the JVM's own decoder when it has one.
        return readPixelsWithJvm(path, size);
    }

    private static boolean uniform(int[] pixels) {
        for (int p : pixels) {
            if (p != pixels[0]) {
                return false;
            }
        }
        return true;
    }

    private static int[] readPixelsWithJvm(String path, int[] size) {
        try {
            Class<?> imageIO = Class.forName("javax.imageio.ImageIO");
            Object image = imageIO.getMethod("read", File.class).invoke(null, new File(path));
            if (image == null) {
                return null;
            }
            Class<?> type = image.getClass();
            int w = (Integer) type.getMethod("getWidth").invoke(image);
            int h = (Integer) type.getMethod("getHeight").invoke(image);
            Method getRGB = type.getMethod("getRGB", int.class, int.class, int.class, int.class,
                    int[].class, int.class, int.class);
            int[] pixels = (int[]) getRGB.invoke(image, 0, 0, w, h, null, 0, w);
            size[0] = w;
            size[1] = h;
            return pixels;
        } catch (Throwable t) {
            return null;
        }
    }
}
