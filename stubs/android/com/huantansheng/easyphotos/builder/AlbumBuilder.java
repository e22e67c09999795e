// Stand-in for EasyPhotos' com.huantansheng.easyphotos.builder.AlbumBuilder.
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

    /** The camera's file provider authority (there is no camera here; kept only). */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** Most items in all. */
    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = selectorMaxCount;
        return this;
    }

    /** Most images. */
    public AlbumBuilder setPictureCount(int selectorMaxCount) {
        this.pictureCount = selectorMaxCount;
        return this;
    }

    /** Most videos. */
    public AlbumBuilder setVideoCount(int selectorMaxCount) {
        this.videoCount = selectorMaxCount;
        return this;
    }

    /** Whether GIF images are listed. */
    public AlbumBuilder setGif(boolean shouldShow) {
        this.showGif = shouldShow;
        return this;
    }

    /** Whether videos are listed. */
    public AlbumBuilder setVideo(boolean shouldShow) {
        this.showVideo = shouldShow;
        return this;
    }

    /** Whether the puzzle menu shows (no puzzle screen here; kept only). */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        this.puzzleMenu = shouldShow;
        return this;
    }

    /** Whether the clean menu shows (kept only). */
    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        this.cleanMenu = shouldShow;
        return this;
    }

    /** Shown as already ticked. */
    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos == null ? new ArrayList<>() : new ArrayList<>(selectedPhotos);
        return this;
    }

    /** Opens the album picker; the result comes to the activity's onActivityResult. */
    public void start(int requestCode) {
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
