/*
 * Base screen that other activities extend: onCreate adapts screen density, inflates the layout
 * from getLayoutId(), binds views, registers for events when useEvent() is true, sets up an
 * optional status layout with an offline check, creates the share-password popup and finally hands
 * over to initViewAndData. Each onResume asks ShareSDK for a pending share password and, when one
 * comes back, fills the popup and opens the matching note or house screen on confirm. Sharing goes
 * the other way: showShare builds a OnekeyShare, prepareQuickPassWord turns type, id and user into
 * a password, and that password becomes the shared text. Presenters, the loading dialog, a button
 * countdown and debug-only logging are shared helpers. onDestroy releases the bindings,
 * presenters, event registration and both timers.
 */
package com.garvetia.bqr.base;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.f1reking.library.statuslayout.StatusClickListener;
import com.f1reking.library.statuslayout.StatusLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopSharePasswordListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.RequestOptions;
import com.mob.MobSDK;
import com.garvetia.bqr.MyApp;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.error.ApiException;
import com.garvetia.bqr.log.AppLog;
import com.garvetia.bqr.util.RxTransformers;
import com.garvetia.bqr.util.ScreenAdapter;
import com.garvetia.bqr.popup.DetectionPopup;
import com.garvetia.bqr.ui.activity.home.NoteTextActivity;
import com.garvetia.bqr.ui.activity.home.NoteVideoActivity;
import com.garvetia.bqr.ui.activity.houses.HouseTypeActivity;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;
import com.garvetia.bqr.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActivity extends AppCompatActivity implements IView {
    private Unbinder unbinder;
    private List<BasePresenter> mPresenters = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    public StatusLayout.Builder mStatusLayout;
    private Disposable countdown, passwordCheck;
    private int interval = 60;
    private boolean isCounting;
    private DetectionPopup detectionPopup;
    private View view;
    private TextView contentTv;
    
    /**
     * Searches for a leading letter followed later by a digit, or a digit followed later by a
     * letter, so letters and digits mixed in any order pass: "a1", "1a", "a1b" and "1ab2" pass,
     * "abc" and "123" fail.
     */
    public static boolean isValidPassword(String psd) {
        // The ^ anchors only the first alternative, and find() lets either one match anywhere
        // else. Other characters may sit around or between, so "a-1" passes through the first
        // alternative, and an empty string fails.
        String regex = "^[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(psd);
        return m.find();
    }
    
    /**
     * 加载视频指定时间的帧作为封面
     */
    public static void loadCover(ImageView imageView, String url, Context ctx, long time) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame(time) makes Glide decode the video frame at time, in microseconds, instead of the
        // first one; centerCrop here and the scale type above crop it to fill the view.
        com.bumptech.glide.Glide.with(ctx).setDefaultRequestOptions(new RequestOptions().frame(time).centerCrop())
                 .load(url)
                 .into(imageView);
    }
    
    /**
     * Says 正在加载中... when what a tap needs has not loaded yet; the tap then returns.
     */
    protected boolean stillLoading(boolean missing) {
        // Returns missing unchanged so the caller can test and return in one step.
        if (missing) {
            ToastUtils.showShort("正在加载中...");
        }
        return missing;
    }

    /**
     * Decodes a frame on the calling thread: setDataSource reads the url, and getFrameAtTime takes
     * time in microseconds and, with OPTION_CLOSEST_SYNC, returns the nearest sync frame rather
     * than the exact one.
     */
    public static void loadCoverBd(ImageView imageView, String url, long time) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            imageView.setImageBitmap(media.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
        } finally {
            try {
                media.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }
    
    /**
     * Asks ShareSDK for a share password waiting on this device and, when one arrives, turns it
     * into a confirm popup; it is started from onResume's one-shot timer and uses the popup
     * created in onCreate.
     */
    private void readQuickPassWord() {
        ShareSDK.readPassWord(true, new LoopSharePasswordListener() {
            @Override
            public void onError(Throwable t) {
                AppLog.debug("ShareSDK", " onError " + t);
            }
            
            @Override
            public void onResult(Object o) {
                // The result is read as a map with type, id and user, the keys that
                // prepareQuickPassWord puts into its params; a null result shows nothing.
                HashMap<String, Object> pass = (HashMap<String, Object>) o;
                view = detectionPopup.getContentView();
                LinearLayout layout = view.findViewById(R.id.submit_bt);
                contentTv = view.findViewById(R.id.content_tv);
                if (pass != null) {
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detectionPopup.dismiss();
                            Bundle bundle = new Bundle();
                            // String concatenation turns a missing value into the text "null", so
                            // the target screen always gets a string.
                            bundle.putString("id", "" + pass.get("id"));
                            // Types "1" and "2" open note screens with only the id through a
                            // Bundle; "3" and "4" open house screens with id and user as Intent
                            // extras built on the application context. Any other type makes the
                            // button only close the popup.
                            if ("1".equals(pass.get("type"))) {
                                com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, NoteTextActivity.class);
                            } else if ("2".equals(pass.get("type"))) {
                                com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, NoteVideoActivity.class);
                            } else if ("3".equals(pass.get("type"))) {
                                Intent intent = new Intent(MyApp.getAppContext(), HousesDetailsActivity.class);
                                intent.putExtra("user", "" + pass.get("user"));
                                intent.putExtra("id", "" + pass.get("id"));
                                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                            } else if ("4".equals(pass.get("type"))) {
                                Intent intent = new Intent(MyApp.getAppContext(), HouseTypeActivity.class);
                                intent.putExtra("id", "" + pass.get("id"));
                                intent.putExtra("user", "" + pass.get("user"));
                                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                            }
                        }
                    });
                    // The message asks whether to jump to the matching detail screen; for an
                    // unknown type the text is left as it was, and the popup is still shown.
                    if ("1".equals(pass.get("type"))) {
                        contentTv.setText("检测到不求人密令是否跳转到笔记详情!");
                    } else if ("2".equals(pass.get("type"))) {
                        contentTv.setText("检测到不求人密令是否跳转到笔记视频详情!");
                    } else if ("3".equals(pass.get("type"))) {
                        contentTv.setText("检测到不求人密令是否跳转到楼盘详情!");
                    } else if ("4".equals(pass.get("type"))) {
                        contentTv.setText("检测到不求人密令是否跳转到户型详情!");
                    }
                    detectionPopup.showPopupWindow();
                }
                if (pass != null) {
                    AppLog.debug("ShareSDK", " onResult " + pass.get("id") + "  " + pass.get("type"));
                }
            }
        });
    }
    
    /**
     * Wraps type, id and user in a "params" map inside an outer map for ShareSDK.preparePassWord;
     * the share UI opens only after the password comes back.
     */
    private void prepareQuickPassWord(String type, String id, final OnekeyShare oks, String user) {
        //要传递的参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("user", user);
        //外层参数
        HashMap<String, Object> customize = new HashMap<>();
        customize.put("params", params);
        
        //准备生成口令 传递参数 回调监听
        ShareSDK.preparePassWord(customize, "不求人购房,购房不求人", new LoopSharePasswordListener() {
            @Override
            public void onError(Throwable t) {
                AppLog.debug("ShareSDK", "onError " + t);
            }
            
            @Override
            public void onResult(Object o) {
                // The generated password, as text, becomes the whole share text, which is what
                // readQuickPassWord later reads. On error the share never opens; only a log line
                // is written.
                oks.setText("" + o);
                oks.show(MobSDK.getContext());
                AppLog.debug("ShareSDK", "onResult " + o);
            }
        });
    }
    
    /**
     * Each BmLog* overload forwards to AppLog at its level only when MyApp.DEBUG is true;
     * otherwise the message is dropped.
     */
    public void BmLogD(String msg) {
        if (MyApp.DEBUG) {
            AppLog.debug(msg);
        }
    }
    
    public void BmLogD(String tag, String msg) {
        if (MyApp.DEBUG) {
            AppLog.debug(tag, msg);
        }
    }
    
    public void BmLogE(String msg) {
        if (MyApp.DEBUG) {
            AppLog.error(msg);
        }
    }
    
    public void BmLogE(String tag, String msg) {
        if (MyApp.DEBUG) {
            AppLog.error(tag, msg);
        }
    }
    
    public void BmLogI(String msg) {
        if (MyApp.DEBUG) {
            AppLog.info(msg);
        }
    }
    
    public void BmLogI(String tag, String msg) {
        if (MyApp.DEBUG) {
            AppLog.info(tag, msg);
        }
    }
    
    public void BmLogV(String msg) {
        if (MyApp.DEBUG) {
            AppLog.verbose(msg);
        }
    }
    
    public void BmLogV(String tag, String msg) {
        if (MyApp.DEBUG) {
            AppLog.verbose(tag, msg);
        }
    }
    
    public void dismissLoadingDialog() {
        // Dismisses only when a dialog exists and is showing, so calling it before any dialog was
        // made does nothing.
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismiss();
        }
    }
    
    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }
    
    /**
     * Adds the given presenters to the list, then attaches this activity to every presenter in it,
     * so a second call attaches earlier ones again; onDestroy detaches them all.
     */
    protected void initPresenters(BasePresenter... presenters) {
        if (presenters.length > 0) {
            Collections.addAll(mPresenters, presenters);
        }
        for (BasePresenter presenter : mPresenters) {
            presenter.attachView(this);
        }
    }
    
    /**
     * Empty hook run in onCreate after views are bound and before EventBus registration and
     * initViewAndData.
     */
    protected void initInject() {
    
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density is adapted before setContentView so the inflated layout uses the adapted values.
        ScreenAdapter.adaptDensity(this, MyApp.getInstance());
        int layoutResID = getLayoutId();
        // A subclass returning 0 gets no layout, binding, events, status layout or popup, and
        // initViewAndData is not called.
        if (layoutResID == 0) {
            return;
        }
        setContentView(layoutResID);
        // ButterKnife binds after setContentView because the annotated views must already exist;
        // the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initInject();
        if (useEvent()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // The status layout is set up only on screens whose layout has a view with id
        // status_layout; elsewhere mStatusLayout stays null.
        LinearLayout layout = findViewById(R.id.status_layout);
        if (layout != null) {
            mStatusLayout = new StatusLayout.Builder(layout)
        .setOnEmptyLayout(R.layout.layout_empty)
        .setOnErrorLayout(R.layout.layout_error)
        .setOnLoadingLayout(R.layout.layout_loading);
    
            mStatusLayout.setOnStatusClickListener(new StatusClickListener() {
                @Override
                public void onErrorClick(@NotNull View view) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each error click checks the network again and chooses the state from
                            // the result, which is shown on the main thread.
                            if (!NetworkUtils.isConnected()) {
                                runOnUiThread(() -> mStatusLayout.build().showErrorLayout());
                            } else {
                                runOnUiThread(() -> mStatusLayout.build().showContentLayout());
                            }
                        }
                    }).start();
                }
            
                @Override
                public void onEmptyClick(@NotNull View view) {
                
                }
            });
    
            // The network check runs on a new thread. The status is switched, on the main thread,
            // only when offline at creation.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtils.isConnected()) {
                        runOnUiThread(() -> mStatusLayout.build().showErrorLayout());
                    }
                }
            }).start();
        }
        // The popup exists before initViewAndData and before the first onResume, which fills it in
        // readQuickPassWord.
        detectionPopup = new DetectionPopup(this);
        initViewAndData(savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each step here undoes one from onCreate or a timer start; useEvent() must return the
        // same value as at creation, or EventBus register and unregister won't pair.
        if (unbinder != null) {
            unbinder.unbind();
        }
        for (BasePresenter mPresenter : mPresenters) {
            mPresenter.detachView();
        }
        if (useEvent()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Disposing the timers stops later ticks from touching the button or popup after the
        // screen is gone.
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
            countdown = null;
        }
        if (passwordCheck != null && !passwordCheck.isDisposed()) {
            passwordCheck.dispose();
            passwordCheck = null;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // intervalRange(0, 1, 0, 1, SECONDS) emits a single tick, 0, with no delay and then
        // completes, so the password is read once per resume; subclasses switch this off by
        // returning false from QuickPassWord().
        passwordCheck = Observable.intervalRange(0, 1, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribe(aLong -> {
                    // aLong can only be 0 here, so the QuickPassWord() hook decides alone.
                    if (0L == aLong && QuickPassWord()) {
                        readQuickPassWord();
                    }
                });
    }
    
    @Override
    public void onError(ApiException t) {
    
    }
    
    protected <T> void postEvent(T event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
    
    @Override
    public void showLoading() {
        showLoadingDialog();
    }
    
    public void showLoadingDialog(String message, boolean cancelable) {
        // The dialog is made once and reused; message and cancelable are applied on every call,
        // outside touches never cancel it, and show() runs only when it isn't already showing, so
        // repeated calls don't stack dialogs.
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = new LoadingDialog(this);
            this.mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        this.mLoadingDialog.setMessage(message);
        this.mLoadingDialog.setCancelable(cancelable);
        if (this.mLoadingDialog != null && !this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.show();
        }
    }
    
    @Override
    public void showMessage(String message) {
        // The exact text "NullPointerException" is dropped; any other message goes to
        // ZtLib.showToast.
        if (!message.equals("NullPointerException")) {
            ZtLib.showToast(message);
        }
    }
    
    /**
     * Hook read in both onCreate and onDestroy; return true to have this activity registered with
     * the default EventBus.
     */
    protected boolean useEvent() {
        return false;
    }
    
    /**
     * Same as the four-argument overload with an empty user. The platform is set only when given;
     * the share UI opens from prepareQuickPassWord's callback, not here, and the listener toasts
     * on cancel, success or failure.
     */
    public void showShare(String platform, String type, String id) {
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // title标题
        oks.setTitle("不求人");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtils.showShort("分享取消");
            }
        
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                ToastUtils.showShort("分享成功");
            }
        
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                ToastUtils.showShort("分享失败");
            }
        });
        prepareQuickPassWord(type, id, oks, "");
    }
    
    protected abstract void initViewAndData(Bundle savedInstanceState);
    
    protected abstract int getLayoutId();
    
    /**
     * Hook checked on every resume; return false on screens that should not read share passwords.
     */
    protected boolean QuickPassWord() {
        return true;
    }
    
    /**
     * 倒计时，rxjava的知识
     *
     * @param textView Button
     */
    public void startCounting(Button textView) {
        // With interval 60, intervalRange(0, 61, 0, 1, SECONDS) emits ticks 0 through 60, one per
        // second starting at once. Ticks 0 to 59 disable the button and show 60 down to 1 through
        // R.string.time_left; tick 60 re-enables it with 重新发送 and clears isCounting.
        isCounting = true;
        countdown = Observable.intervalRange(0, interval + 1, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribe(tick -> {
                    if (interval == tick) {
                        textView.setText("重新发送");
                        isCounting = false;
                        textView.setEnabled(true);
                    } else {
                        textView.setText(getString(R.string.time_left, interval - tick));
                        textView.setEnabled(false);
                    }
                });
    }
    
    public int getFragmentGroupId() {
        // Default group id of 0 for subclasses to override.
        return 0;
    }
    
    /**
     * Like the three-argument showShare but passes user through, which readQuickPassWord hands to
     * the house screens for types "3" and "4".
     */
    public void showShare(String platform, String type, String id, String user) {
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // title标题
        oks.setTitle("不求人");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtils.showShort("分享取消");
            }
        
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                ToastUtils.showShort("分享成功");
            }
        
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                ToastUtils.showShort("分享失败");
            }
        });
        prepareQuickPassWord(type, id, oks, user);
    }
    
    public void showLoadingDialog() {
        showLoadingDialog("", true);
    }
    
    /**
     * Builds and requests a password exactly as prepareQuickPassWord does, but only logs the
     * result; nothing is shared.
     */
    public void testQuickPassWord(String type, String id, String user) {
        //要传递的参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("user", user);
        //外层参数
        HashMap<String, Object> customize = new HashMap<>();
        customize.put("params", params);
        
        //准备生成口令 传递参数 回调监听
        ShareSDK.preparePassWord(customize, "不求人购房,购房不求人", new LoopSharePasswordListener() {
            @Override
            public void onError(Throwable t) {
                AppLog.debug("ShareSDK", "onError " + t);
            }
            
            @Override
            public void onResult(Object o) {
                AppLog.debug("ShareSDK", "onResult " + o);
            }
        });
    }
}
