/*
 * Gives the EasyPhotos picker one Glide-based image engine. Callers get the shared object from
 * getInstance, and EasyPhotos then calls loadPhoto for each image view it fills.
 */
package com.garvetia.bqr.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Glide-backed image engine for the EasyPhotos picker (one shared instance).
 */
public class GlideImageLoader implements ImageEngine {

    private static GlideImageLoader instance;

    private GlideImageLoader() {
    }

    /**
     * Creates the object on the first call. The second null check, inside the lock, stops a thread
     * that waited on the lock from building a second one.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // The cross-fade blends the loaded image in over whatever the view showed before.
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
