/*
 * Shows a pager with two pages under a bar with three tabs for choosing media, and owns the one
 * short-video recorder that the capture page uses. initViewAndData builds the GLSurfaceView, the
 * recorder and its camera, microphone, encoding and record settings, and prepares the recorder. It
 * then gives that same surface, recorder and record setting to VideoFragment. The activity runs
 * the recorder's lifecycle itself, pausing, resuming and destroying it in step with its own
 * callbacks. RecordingEvent posts hide or show the tab bar, and one kind of activity result is
 * passed on to subscribers on the default EventBus.
 */
package com.garvetia.bqr.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.adapter.MainPagerAdapter;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.TabBean;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.IntentHolder;
import com.garvetia.bqr.event.RecordingEvent;
import com.garvetia.bqr.log.AppLog;
import com.garvetia.bqr.ui.fragment.discover.EasyPhotosFragment;
import com.garvetia.bqr.ui.fragment.discover.VideoFragment;
import com.garvetia.bqr.widget.HackyViewPager;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class DiscoverActivity extends BaseActivity {
    @BindView(R.id.hack_vp)
    HackyViewPager hackVp;
    @BindView(R.id.tl_1)
    CommonTabLayout tl1;


    /**
     * Created once in initViewAndData and shared with VideoFragment, which receives these same
     * instances through its setters.
     */
    GLSurfaceView surfaceView;
    PLShortVideoRecorder recorder;
    PLRecordSetting recordSetting;

    /**
     * There are three titles but only two pages. Tab index 2 has no page of its own and is mapped
     * onto page 1 in onTabSelect.
     */
    private String[] titles = new String[]{"相册", "拍视频", "拍照"};
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * Runs on the main thread because it changes a view's visibility. The tab bar is GONE while
     * the event reports recording and VISIBLE otherwise, so it leaves the layout during a
     * recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TlIsVisibility(RecordingEvent event) {
        AppLog.log("TlIsVisibility", event.isRecording() + "");
        if (event.isRecording()) {
            tl1.setVisibility(View.GONE);
        } else {
            tl1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.parseColor("#000000"));

        //创建PLShortVideoRecorder对象
        surfaceView = new GLSurfaceView(this);
        // prepare is called below with this surface and every settings object, before any of them
        // reach VideoFragment.
        recorder = new PLShortVideoRecorder();

        //设置可选配置项
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);

        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        microphoneSetting.setChannelConfig(AudioFormat.CHANNEL_IN_MONO);

        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        // 1024 * 1000 = 1,024,000 is the value passed in.
        videoEncodeSetting.setEncodingBitrate(1024 * 1000);//设置视频编码码率
        videoEncodeSetting.setEncodingFps(25);//设置视频帧率
        videoEncodeSetting.setHWCodecEnabled(true);

        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);

        recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(60000);
        //录制路径
        recordSetting.setVideoCacheDir(AppConfig.recordCacheDir);
        // The final path is the fixed AppConfig.videoPath, not a name made per recording.
        recordSetting.setVideoFilepath(AppConfig.videoPath);

        //将所有可选配置项设置给PLShortVideoRecorder
        recorder.prepare(surfaceView, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
        recorder.setRecordSpeed(1.0);

        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabBean(titles[i]));
        }

        EasyPhotosFragment easyPhotosFragment = new EasyPhotosFragment();
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setGlSurfaceView(surfaceView);
        videoFragment.setShortVideoRecorder(recorder);
        videoFragment.setRecordSetting(recordSetting);

        fragments.add(easyPhotosFragment);
        fragments.add(videoFragment);


        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT is the androidx flag that makes a
        // FragmentStatePagerAdapter resume only the page currently shown.
        hackVp.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        // With two pages, a limit of 1 keeps both fragments attached, so switching between them
        // does not recreate the capture page.
        hackVp.setOffscreenPageLimit(1);
        // The pager is locked; page changes come from setCurrentItem in onTabSelect below.
        hackVp.setLocked(true);


        tl1.setTabData(tabs);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // The mode is set before the page changes, as the tab index in string form: "0",
                // "1" or "2". Tabs 1 and 2 both land on page 1, so this string is what the
                // activity passes to VideoFragment to tell them apart.
                videoFragment.setRecordMode(position + "");

                // 拍视频和拍照共用同一个录制页面
                if (position == 2) {
                    hackVp.setCurrentItem(1);
                } else {
                    hackVp.setCurrentItem(position);
                }
            }

            // Reselecting a tab does nothing; the mode and the page stay as they are.
            @Override
            public void onTabReselect(int position) {
            }

        });


    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 13 is passed on. The Intent is wrapped in
        // IntentHolder and posted on the default EventBus; this activity has no subscriber for it.
        if (resultCode == RESULT_OK && 13 == requestCode) {
            EventBus.getDefault().post(new IntentHolder(data));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity owns the recorder, so it releases it here after the base teardown.
        recorder.destroy();
        AppLog.log("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with resume in onResume, so the recorder follows the activity's foreground state
        // rather than the fragment's.
        recorder.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("VideoFragment", "onResume");
        //开启预览
        recorder.resume();
    }
}
