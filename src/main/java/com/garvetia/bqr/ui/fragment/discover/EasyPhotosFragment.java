/*
 * Lets the user pick up to nine pictures or one video from the device album and passes them on as
 * the hosting activity's result. lazyLoad or the album button starts the picker on the host
 * activity, whose onActivityResult posts the reply as an IntentHolder event. onAlbumResult
 * receives that event, since useEvent returns true. It repackages the photos, sets RESULT_OK and
 * finishes the host, and it starts ReleaseActivity itself only in one configuration.
 */
package com.garvetia.bqr.ui.fragment.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.IntentHolder;
import com.garvetia.bqr.ui.activity.discover.ReleaseActivity;
import com.garvetia.bqr.util.GlideImageLoader;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 相册: the album tab of DiscoverActivity. It opens the EasyPhotos album over DiscoverActivity for
 * request 13; DiscoverActivity posts the result as an IntentHolder, and the picked media go on to
 * ReleaseActivity the same way VideoFragment hands over a recording: extra "index" = "0" plus the
 * picked photos under EasyPhotos.RESULT_PHOTOS.
 */
public class EasyPhotosFragment extends LazyBaseFragment {
    /**
     * DiscoverActivity.onActivityResult posts only this request's results.
     */
    public static final int REQUEST_ALBUM = 13;

    @BindView(R.id.album_bt)
    TextView albumBt;

    @Override
    protected int setContentView() {
        return R.layout.fragment_easyphotos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * The album opens by itself the first time the tab is shown; after a cancel, album_bt opens it
     * again.
     */
    @Override
    protected void lazyLoad() {
        // Posting defers openAlbum to the content view's message queue, so it runs after the
        // current callback returns; openAlbum checks the activity again because it may be
        // finishing by the time the Runnable runs.
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                openAlbum();
            }
        });
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    /**
     * Same limits as ReleaseActivity's picker: nine items, nine pictures or one video, GIFs
     * included.
     */
    private void openAlbum() {
        // The album is started on the activity rather than the fragment, which is why its reply
        // comes through the activity and reaches this fragment only as an event.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        EasyPhotos.createAlbum(activity, false, GlideImageLoader.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                .setCount(9)
                .setPictureCount(9)
                .setVideoCount(1)
                .setVideo(true)
                .setGif(true)
                .start(REQUEST_ALBUM);
    }

    @OnClick({R.id.album_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.album_bt:
                openAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * The album's result, posted by DiscoverActivity. An empty pick is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlbumResult(IntentHolder holder) {
        Intent data = holder.getIntent();
        if (data == null || getActivity() == null) {
            return;
        }
        // The empty check also covers a reply that has no RESULT_PHOTOS extra, for which
        // getParcelableArrayListExtra returns null.
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        if (photos == null || photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ReleaseActivity.class);
        intent.putExtra("index", "0");
        intent.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        // The original-size flag defaults to false when the album did not send it, and it is
        // passed on so that the receiver sees the same choice.
        intent.putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL,
                data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false));
        // The result is set before finish so that the activity that started the host receives this
        // intent with RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK, intent);
        // Only when AppConfig.defaultType is "1" does this fragment open ReleaseActivity itself,
        // and then only if none is already in the stack; otherwise the picked media travel only
        // through the result set above.
        if (AppConfig.defaultType.equals("1")) {
            if (!ActivityUtils.isActivityExistsInStack(ReleaseActivity.class)) {
                ActivityUtils.startActivity(intent);
            }
        }
        getActivity().finish();
    }
}
