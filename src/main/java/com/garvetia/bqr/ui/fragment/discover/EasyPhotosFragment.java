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
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 相册: the album tab of DiscoverActivity. It opens the EasyPhotos album over DiscoverActivity for
 * request 13; DiscoverActivity posts the result as an IntentHolder, and the picked media go on to
 * ReleaseActivity the same way VideoFragment hands over a recording: extra "index" = "0" plus the
 * picked photos under "keyOfEasyPhotosResult".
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
     * included. The stand-in builder is called by the obfuscated names it carries:
     * h = createAlbum, v = setFileProviderAuthority, u = setCount, B = setPictureCount,
     * H = setVideoCount, G = setVideo, w = setGif, K = start.
     */
    private void openAlbum() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        com.huantansheng.easyphotos.c_2.h(activity, false, GlideImageLoader.getInstance())
                .v("com.huantansheng.easyphotos.demo.fileprovider")
                .u(9)
                .B(9)
                .H(1)
                .G(true)
                .w(true)
                .K(REQUEST_ALBUM);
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
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        if (photos == null || photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getContext(), ReleaseActivity.class);
        intent.putExtra("index", "0");
        intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
        intent.putExtra("keyOfEasyPhotosResultSelectedOriginal",
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false));
        getActivity().setResult(Activity.RESULT_OK, intent);
        if (AppConfig.defaultType.equals("1")) {
            if (!ActivityUtils.isActivityExistsInStack(ReleaseActivity.class)) {
                ActivityUtils.startActivity(intent);
            }
        }
        getActivity().finish();
    }
}
