package com.garvetia.bqr.ui.fragment.discover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.LazyBaseFragment;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.event.ToggleHolder;
import com.garvetia.bqr.log.AppLog;
import com.garvetia.bqr.ui.activity.discover.ReleaseActivity;
import com.garvetia.bqr.widget.SectionProgressBar;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import org.greenrobot.eventbus.EventBus;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;

/**
 * 录制视频
 */
public class VideoFragment extends LazyBaseFragment {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.fz_bt)
    LinearLayout fzBt;
    @BindView(R.id.ps_bt)
    ImageView psBt;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.delete_section_btn)
    ImageButton deleteSectionBtn;
    @BindView(R.id.section_progress_bar)
    SectionProgressBar mSectionProgressBar;
    @BindView(R.id.video_ll)
    RelativeLayout videoLl;
    /**
     * Record button state: 1 means idle or between sections (initial value, and set on
     * onRecordStopped), 2 means a section is recording (set on onRecordStarted), 3 means the total
     * duration limit was reached (set on onRecordCompleted).
     */
    int recordState = 1;

    PLShortVideoRecorder shortVideoRecorder;

    PLRecordSetting recordSetting;

    GLSurfaceView glSurfaceView;

    private long sectionStartTime;

    /**
     * Running total of recorded milliseconds, one entry per section, with the top being the
     * current total. For example, sections of 2000 ms and 1500 ms give [2000, 3500].
     */
    private Stack<Long> durationStack = new Stack<>();

    /**
     * Kept in step with durationStack (pushed together, popped together) and feeds the progress
     * bar when variable speed is on.
     */
    private Stack<Double> variableDurationStack = new Stack<>();

    /**
     * "1" means segmented video recording. Any other value makes the record button capture a
     * single frame instead.
     */
    String recordMode="1";
    /**
     * Must be set before the view is created, because initView adds this view to the layout.
     */
    public void setGlSurfaceView(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    /**
     * Must be set before the view is created, because initView reads the maximum duration from it.
     */
    public void setRecordSetting(PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    /**
     * Touches bound views, so it may only be called after the views are bound.
     */
    public void setRecordMode(String recordMode) {
        this.recordMode = recordMode;
        if(recordMode.equals("1")){
            mSectionProgressBar.setVisibility(View.VISIBLE);
            deleteSectionBtn.setVisibility(View.VISIBLE);
        }else {
            mSectionProgressBar.setVisibility(View.GONE);
            deleteSectionBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before the view is created, because initView registers its state listener on it.
     */
    public void setShortVideoRecorder(PLShortVideoRecorder shortVideoRecorder) {
        this.shortVideoRecorder = shortVideoRecorder;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Index 0 makes the preview the first child, so it is drawn beneath the buttons in the
        // same layout.
        videoLl.addView(glSurfaceView, 0);

        mSectionProgressBar.setFirstPointTime(3000L);
        mSectionProgressBar.setProceedingSpeed(1.0);
        mSectionProgressBar.f(getContext(), recordSetting.getMaxRecordDuration());

        // Callbacks that change recordState or the buttons post to the UI thread.
        shortVideoRecorder.setRecordStateListener(new PLRecordStateListener() {
            @Override
            public void onReady() {
                AppLog.info("mShortVideoRecorder", "onReady");
            }

            @Override
            public void onDurationTooShort() {
                AppLog.info("mShortVideoRecorder", "onDurationTooShort");
            }

            @Override
            public void onRecordStarted() {
                EventBus.getDefault().post(new ToggleHolder(true));
                AppLog.info("mShortVideoRecorder", "onRecordStarted");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The state moves to 2 only once the recorder confirms the start, not on
                        // the tap itself.
                        recordState = 2;
                        psBt.setImageResource(R.mipmap.ps_out);
                    }
                });
            }

            @Override
            public void onRecordStopped() {
                AppLog.info("mShortVideoRecorder", "onRecordStopped");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordState = 1;
                        tvDone.setVisibility(View.VISIBLE);
                        psBt.setImageResource(R.mipmap.ps_up);
                    }
                });
            }

            @Override
            public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
                AppLog.info("mShortVideoRecorder", "incDuration:" + incDuration + ",totalDuration:" + totalDuration + ",sectionCount:" + sectionCount);
            }

            @Override
            public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
                AppLog.info("mShortVideoRecorder", "decDuration:" + decDuration + ",totalDuration:" + totalDuration + ",sectionCount:" + sectionCount);
                mSectionProgressBar.d();
                // Drops the entries for the removed section so both stacks keep one entry per
                // remaining section. The empty checks cover a decrease with nothing pushed.
                if (!variableDurationStack.isEmpty()) {
                    variableDurationStack.pop();
                }
                if (!durationStack.isEmpty()) {
                    durationStack.pop();
                }
                // With no sections left there is nothing to join, so the done button is hidden.
                if (sectionCount == 0) {
                    tvDone.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ToggleHolder(false));
                }

            }

            @Override
            public void onRecordCompleted() {
                AppLog.info("mShortVideoRecorder", "onRecordCompleted");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordState = 3;
                        ToastUtils.showShort("已达到拍摄总时长");
                    }
                });
            }

            @Override
            public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount) {
                AppLog.info("mShortVideoRecorder", "sectionDurationMs:" + sectionDurationMs + ",videoDurationMs:" + videoDurationMs + ",sectionCount:" + sectionCount);
            }

            @Override
            public void onError(int code) {
                AppLog.info("mShortVideoRecorder", "onError:" + code);
            }
        });
    }

    @OnClick({R.id.back_bt, R.id.fz_bt, R.id.ps_bt, R.id.tv_done, R.id.delete_section_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                getActivity().finish();
                break;
            case R.id.fz_bt:
                shortVideoRecorder.switchCamera();
                break;
            case R.id.ps_bt:
                // In mode "1" the button alternates between starting and ending a section,
                // depending on recordState.
                if(recordMode.equals("1")){
                    if (recordState == 1) {
                        if (shortVideoRecorder.beginSection()) {
                            // Wall-clock start of this section, used to measure its length when it
                            // ends.
                            sectionStartTime = System.currentTimeMillis();
                            mSectionProgressBar.setCurrentState(SectionProgressBar.b.START);
                        } else {
                            ToastUtils.showShort("无法开始视频段录制");
                        }

                    } else if (recordState == 2) {
                        long sectionDuration = System.currentTimeMillis() - sectionStartTime;
                        double variableDurationMs = sectionDuration / 1L;

                        // 记录进度条数据
                        // 已录制视频长度
                        long durationMs = (durationStack.isEmpty() ? 0 : durationStack.peek()) + sectionDuration;
                        variableDurationMs = (variableDurationStack.isEmpty() ? 0 : variableDurationStack.peek()) + variableDurationMs;


                        durationStack.push(new Long(durationMs));
                        variableDurationStack.push(new Double(variableDurationMs));

                        //是否开启变速录制
                        if (recordSetting.IsRecordSpeedVariable()) {
                            // The progress bar gets the variable-speed total when speed changes
                            // are enabled, and the real elapsed total otherwise.
                            mSectionProgressBar.a((long) variableDurationMs);
                        } else {
                            mSectionProgressBar.a(durationMs);
                        }

                        //设置当前状态
                        mSectionProgressBar.setCurrentState(SectionProgressBar.b.PAUSE);

                        shortVideoRecorder.endSection();
                    } else {
                        ToastUtils.showShort("已达到拍摄总时长");
                    }
                }else {
                    shortVideoRecorder.captureFrame( new PLCaptureFrameListener() {
                        @Override
                        public void onFrameCaptured(PLVideoFrame capturedFrame) {
                            // A null frame means the capture failed. Nothing is written and the
                            // screen stays open.
                            if (capturedFrame == null) {
                                AppLog.info("capture frame failed");
                                return;
                            }
                            try {
                                // Each capture overwrites the same file, as a JPEG at quality 100.
                                FileOutputStream output = new FileOutputStream(AppConfig.framePath);
                                Bitmap bitmap = capturedFrame.toBitmap();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                                output.close();
                                // The result is set and the activity finished on the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent=new Intent();
                                        intent.setClass(getContext(),ReleaseActivity.class);
                                        // The extra "index" carries recordMode to whoever receives
                                        // the result.
                                        intent.putExtra("index",recordMode);
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        if (AppConfig.defaultType.equals("1")) {
                                            if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(ReleaseActivity.class)){
                                                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                                            }
                                        }
                                        getActivity().finish();
                                    }
                                });

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                break;
            case R.id.tv_done:
                // Joining is refused only while a section is recording. States 1 and 3 both
                // proceed.
                if (recordState == 2) {
                    ToastUtils.showShort("当前正在拍摄，无法下一步！");
                } else {
                    // Joins all recorded sections into one file. On success, it hands off the same
                    // way as a frame capture.
                    shortVideoRecorder.concatSections(new PLVideoSaveListener() {
                        @Override
                        public void onSaveVideoSuccess(String filePath) {
                            Intent intent=new Intent();
                            intent.setClass(getContext(),ReleaseActivity.class);
                            intent.putExtra("index",recordMode);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            if (AppConfig.defaultType.equals("1")) {
                                if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(ReleaseActivity.class)){
                                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                                }
                            }
                            getActivity().finish();
                        }

                        @Override
                        public void onSaveVideoFailed(int errorCode) {

                        }

                        @Override
                        public void onSaveVideoCanceled() {

                        }

                        @Override
                        public void onProgressUpdate(float percentage) {

                        }
                    });
                }
                break;
            case R.id.delete_section_btn:
                // On success the stacks and progress bar are updated through onSectionDecreased,
                // so only failure is handled here.
                if (!shortVideoRecorder.deleteLastSection()) {
                    ToastUtils.showShort("回删视频段失败");
                }
                break;
            default:
                break;
        }
    }

}
