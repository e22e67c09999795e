// Stand-in for EasyPhotos' com.huantansheng.easyphotos.builder.AlbumBuilder, under the obfuscated
// names the app calls: v = setFileProviderAuthority, u = setCount, B = setPictureCount,
// H = setVideoCount, w = setGif, G = setVideo, C = setPuzzleMenu, t = setCleanMenu,
// E = setSelectedPhotos, K = start(requestCode).
// start opens ui.EasyPhotosActivity (must be in the manifest) for a result. Videos are listed when
// setVideo(true) was called or a video count above 0 was set. There is no camera, puzzle or clean
// screen: those settings are only kept.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlbumBuilder {
    /** The engine of the picker being shown (an engine is no Parcelable, so it cannot ride the intent). */
    private static ImageEngine imageEngine;

    private final WeakReference<Activity> activityRef;
    private final boolean showCamera;
    private String fileProviderAuthority;
    private int count = 1;
    private int pictureCount = -1;
    private int videoCount = -1;
    private boolean showGif;
    private boolean showVideo;
    private boolean puzzleMenu = true;
    private boolean cleanMenu = true;
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine engine) {
        this.activityRef = new WeakReference<>(activity);
        this.showCamera = isShowCamera;
        imageEngine = engine;
    }

    /** The image engine the album picker draws its thumbnails with (null if none was given). */
    public static ImageEngine getImageEngine() {
        return imageEngine;
    }

    /** setFileProviderAuthority (used by a camera; kept only). */
    public AlbumBuilder v(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** setCount: most items in all. */
    public AlbumBuilder u(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    /** setPictureCount: most images. */
    public AlbumBuilder B(int selectorMaxCount) {
        this.pictureCount = selectorMaxCount;
        return this;
    }

    /** setVideoCount: most videos. */
    public AlbumBuilder H(int selectorMaxCount) {
        this.videoCount = selectorMaxCount;
        return this;
    }

    /** setGif: whether GIF images are listed. */
    public AlbumBuilder w(boolean shouldShow) {
        this.showGif = shouldShow;
        return this;
    }

    /** setVideo: whether videos are listed. */
    public AlbumBuilder G(boolean shouldShow) {
        this.showVideo = shouldShow;
        return this;
    }

    /** setPuzzleMenu (no puzzle screen here; kept only). */
    public AlbumBuilder C(boolean shouldShow) {
        this.puzzleMenu = shouldShow;
        return this;
    }

    /** setCleanMenu (kept only). */
    public AlbumBuilder t(boolean shouldShow) {
        this.cleanMenu = shouldShow;
        return this;
    }

    /** setSelectedPhotos: shown as already ticked. */
    public AlbumBuilder E(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos == null ? new ArrayList<>() : new ArrayList<>(selectedPhotos);
        return this;
    }

    /** start: opens the album picker; the result comes to the activity's onActivityResult. */
    public void K(int requestCode) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        intent.putExtra(EasyPhotosActivity.EXTRA_PICTURE_COUNT, pictureCount);
        intent.putExtra(EasyPhotosActivity.EXTRA_VIDEO_COUNT, videoCount);
        intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_GIF, showGif);
        intent.putExtra(EasyPhotosActivity.EXTRA_SHOW_VIDEO, showVideo || videoCount > 0);
        intent.putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, selectedPhotos);
        activity.startActivityForResult(intent, requestCode);
    }
}
