// Stand-in for gdcp ImageCompress's com.wgd.gdcp.gdcplibrary.GDCompressC: new GDCompressC(context,
// config, listener) starts compressing at once. On a worker thread it decodes the source
// (subsampled to save memory), shrinks it to the configured width keeping the aspect ratio when
// setChangeWH(true) and the image is wider, writes a JPEG (quality 80) to the save path and reports
// on the main thread: OnSuccess(savePath) on success, OnError(code, message) on failure
// (1 = bad config, 2 = source not decodable, 3 = write failed).
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GDCompressC {
    private static final int QUALITY = 80;

    private final Handler main = new Handler(Looper.getMainLooper());

    public GDCompressC(Context context, GDConfig config, GDCompressImageListener listener) {
        Thread worker = new Thread(() -> compress(config, listener), "gdcp-compress");
        worker.setDaemon(true);
        worker.start();
    }

    private void compress(GDConfig config, GDCompressImageListener listener) {
        if (config == null || config.mPath == null || config.savePath == null) {
            fail(listener, 1, "source or save path not set");
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(config.mPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            fail(listener, 2, "cannot decode " + config.mPath);
            return;
        }
        boolean shrink = config.changeWH && config.width > 0 && bounds.outWidth > config.width;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (shrink) {
            // Subsample by powers of two while the result stays at least the target width.
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= config.width) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(config.mPath, options);
        if (bitmap == null) {
            fail(listener, 2, "cannot decode " + config.mPath);
            return;
        }
        if (shrink && bitmap.getWidth() > config.width) {
            int height = Math.max(1, Math.round(bitmap.getHeight() * (config.width / (float) bitmap.getWidth())));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, config.width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(config.savePath);
        File dir = out.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            fail(listener, 3, "cannot write " + config.savePath + ": " + e.getMessage());
            return;
        } finally {
            bitmap.recycle();
        }
        final String path = config.savePath;
        main.post(() -> {
            if (listener != null) {
                listener.OnSuccess(path);
            }
        });
    }

    private void fail(GDCompressImageListener listener, int code, String message) {
        main.post(() -> {
            if (listener != null) {
                listener.OnError(code, message);
            }
        });
    }
}
