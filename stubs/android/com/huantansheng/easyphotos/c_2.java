// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos, under the obfuscated name the
// app calls: c_2.h(activity, isShowCamera, imageEngine) = createAlbum. The album picker returns
// ArrayList<Photo> under RESULT_PHOTOS (and a boolean under RESULT_SELECTED_ORIGINAL) with RESULT_OK.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class c_2 {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private c_2() {
    }

    /** createAlbum: a builder for the album picker, opened over activity. */
    public static AlbumBuilder h(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
