// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos: createAlbum(activity,
// isShowCamera, imageEngine) gives an AlbumBuilder. The album picker returns
// ArrayList<Photo> under RESULT_PHOTOS (and a boolean under RESULT_SELECTED_ORIGINAL) with RESULT_OK.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private EasyPhotos() {
    }

    /** A builder for the album picker, opened over activity. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
