/*
 * Base fragment that runs lazyLoad once per created view, and only when the view exists and the
 * fragment is visible to the user; stopLoad runs when it becomes hidden after loading.
 * onCreateView keeps the inflated view across view destruction, and onDestroyView clears the
 * flags, detaches presenters and unregisters from EventBus so a later onCreateView can redo them.
 * It implements IView with one reused LoadingDialog and ZtLib toasts, and offers a countdown for a
 * resend button.
 */
package com.garvetia.bqr.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.f1reking.library.statuslayout.StatusClickListener;
import com.f1reking.library.statuslayout.StatusLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.request.RequestOptions;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.sp.IView;
import com.garvetia.bqr.base.sp.ZtLib;
import com.garvetia.bqr.error.ApiException;
import com.garvetia.bqr.event.NetworkCheckEvent;
import com.garvetia.bqr.util.RxTransformers;
import com.garvetia.bqr.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class LazyBaseFragment extends Fragment implements IView {
    /**
     * isInit is true only between onCreateView and onDestroyView; isLoad records that lazyLoad has
     * already run for the current view.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private LoadingDialog mLoadingDialog;
    protected abstract int setContentView();
    public View view;
    public StatusLayout mStatusLayout;
    /**
     * Presenters accumulate across initPresenters calls and are detached together in
     * onDestroyView.
     */
    private List<BasePresenter> mPresenters = new ArrayList<>();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before the view exists; isCanLoadData then returns early, and the
        // call at the end of onCreateView picks it up.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Example: hint true before the view, so nothing runs; onCreateView sets isInit, lazyLoad runs
     * and isLoad becomes true; hint false calls stopLoad; hint true again skips lazyLoad because
     * isLoad is still set.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            if (!isLoad) {
                lazyLoad();
            }
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }

    }


    protected abstract void lazyLoad();

    /**
     * 初始化View
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected void stopLoad() {
    }

    /**
     * Subclasses return true to be registered on the default EventBus for the view's lifetime;
     * registering and unregistering both read it, so it must keep returning the same value.
     */
    protected boolean useEvent() {
        return false;
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    public void dismissLoadingDialog() {
        if (null != mLoadingDialog) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    protected View getContentView() {
        return view;
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Given presenters are appended, then every stored one is attached; a call with no arguments
     * re-attaches those detached by onDestroyView.
     */
    protected void initPresenters(BasePresenter... presenters) {
        if (presenters.length > 0) {
            Collections.addAll(mPresenters, presenters);
        }
        for (BasePresenter mPresenter : mPresenters) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returning the kept view avoids a second ButterKnife binding and initView call; what
        // onDestroyView undid (init flag, bus registration, attached presenters) is set up again.
        if (view != null) {
            isInit = true;
            if (useEvent()) {
                org.greenrobot.eventbus.EventBus.getDefault().register(this);
            }
            initPresenters();
            isCanLoadData();
            return view;
        }
        // With a null parent the root's layout parameters are not resolved against the container.
        view = inflater.inflate(setContentView(), null);
        ButterKnife.bind(this, view);
        isInit = true;
        if (useEvent()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Injection runs before initView so initView can use injected fields.
        initInject();
        initView(savedInstanceState);

        // Only layouts containing a status_layout view get a StatusLayout and the startup
        // connectivity check.
        LinearLayout status_layout = getContentView().findViewById(R.id.status_layout);
        if (status_layout != null) {
            mStatusLayout = new StatusLayout.Builder(status_layout)
                    .setOnEmptyLayout(R.layout.layout_empty)
                    .setOnErrorLayout(R.layout.layout_error)
                    .setOnLoadingLayout(R.layout.layout_loading)
                    .setOnStatusClickListener(new StatusClickListener() {

                        @Override
                        public void onEmptyClick(@NotNull View view) {

                        }

                        @Override
                        public void onErrorClick(@NotNull View view) {
                            // The check runs off the main thread, and its outcome goes out as a
                            // NetworkCheckEvent rather than being handled here.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!NetworkUtils.isConnected()) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkCheckEvent(true));
                                    } else {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkCheckEvent(false));
                                    }
                                }
                            }).start();
                        }
                    })
                    .build();
            // Runs once per inflation, not on each visibility change. The check runs off the main
            // thread; the status is switched on it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtils.isConnected()) {
                        new Handler(Looper.getMainLooper()).post(() -> mStatusLayout.showErrorLayout());
                    }
                }
            }).start();
        }

        // Runs after the views are bound, so a lazyLoad triggered by an earlier visible hint can
        // use them.
        isCanLoadData();
        return view;
    }

    protected void initInject() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * One dialog per fragment, built on first use; message and back-button cancelability are
     * updated on every call, and show is skipped when it is already visible, so repeated calls
     * never stack dialogs.
     */
    public void showLoadingDialog(String message, boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {


                }
            });
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * The exact text "NullPointerException" is suppressed; other text goes to ZtLib, which itself
     * drops empty strings.
     */
    @Override
    public void showMessage(String message) {
        //显示提示信息
        if (!message.equals("NullPointerException")) {
            ZtLib.showToast(message);
        }
    }


    /**
     * The frame time picks which video frame Glide decodes as the cover, in microseconds as its
     * frame option expects.
     */
    public static void loadCover(ImageView view, String url, Context mContext, long jzThumbNailTime) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.bumptech.glide.Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(jzThumbNailTime)
                        .centerCrop())
                .load(url)
                .into(view);
    }

    private boolean isCounting = false;
    private Disposable disposable;
    /**
     * Countdown length in seconds.
     */
    private int interval = 60;
    public static TextView city_tv = null;

    /**
     * intervalRange emits 0 to 60, one per second starting at once, 61 values in all. Example:
     * tick 0 shows 60, tick 59 shows 1, tick 60 restores the button and enables it. isCounting
     * stays true until that final tick.
     */
    public void startCounting(final Button button) {

        isCounting = true;
        button.setBackgroundResource(R.drawable.code_no);
        disposable = Observable.intervalRange(0, interval + 1, 0, 1, TimeUnit.SECONDS)
                .compose(RxTransformers.applyIoMainSchedulers())
                .subscribe(aLong -> {
                    if (interval == aLong) {
                        button.setBackgroundResource(R.drawable.forget_code);
                        button.setText("重新发送");
                        isCounting = false;
                        button.setEnabled(true);
                    } else {
                        button.setText(getString(R.string.time_left, (interval - aLong)));
                        button.setEnabled(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a recreated view load again once visible.
        isInit = false;
        isLoad = false;
        for (BasePresenter mPresenter : mPresenters) {
            mPresenter.detachView();
        }
        if (useEvent()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled when the fragment is destroyed, not when its view is.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

    }
    /**
     * Default form: empty message, cancelable with back.
     */
    public void showLoadingDialog() {


        showLoadingDialog("", true);
    }

}
