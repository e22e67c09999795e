/*
 * Thin static pass-throughs to Glide's entry points. The with(...) overloads cast the returned
 * request manager to AppRequestManager so that calls chain in that type. Each method forwards its
 * arguments unchanged and keeps no state.
 */
package com.garvetia.bqr.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 *  Glide专用工具类
 */
public final class GlideUtils {
    /**
     * Private so the class is used only through its static methods.
     */
    private GlideUtils(){}

    /**
     * 获取Glide对象
     * @param context 上下文
     * @return Glide实例
     */
    @NonNull
    public static Glide get(@NonNull Context context){ return Glide.get(context); }

    /**
     * 获取Glide缓存目录，可能返回<code>null</code>
     *
     * @param context Any {@link android.content.Context}.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) { return Glide.getPhotoCacheDir(context); }
    /**
     * 获取指定名称的Glide缓存目录，可能返回<code>null</code>
     *
     * @param context Any {@link android.content.Context}.
     * @param cacheName 缓存目录名
     */
    @Nullable
    public static File getPhotoCacheSubDir(@NonNull Context context, @NonNull String cacheName) { return Glide.getPhotoCacheDir(context, cacheName); }

    /**
     * 初始化
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) { Glide.init(context, builder); }

    /**
     * Replaces the global Glide instance with one built elsewhere. The init and tearDown group is
     * marked for test use only.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) { Glide.init(glide); }

    /**
     * Clears the global Glide instance, so a later call builds a fresh one.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() { Glide.tearDown(); }

    /**
     * Each with(...) cast works only if the Glide setup creates AppRequestManager objects. Any
     * other RequestManager type raises ClassCastException here. The argument decides which
     * lifecycle the returned manager follows, such as this activity's.
     */
    @NonNull
    public static AppRequestManager with(@NonNull Activity activity) { return (AppRequestManager) Glide.with(activity); }

    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) { return (AppRequestManager) Glide.with(fragment); }

    @NonNull
    public static AppRequestManager with(@NonNull Context context) { return (AppRequestManager) Glide.with(context); }

    /**
     * Glide looks up the fragment or activity that holds the view and uses its lifecycle, falling
     * back to the application's.
     */
    @NonNull
    public static AppRequestManager with(@NonNull View view) { return (AppRequestManager) Glide.with(view); }

    @NonNull
    public static AppRequestManager with(@NonNull androidx.fragment.app.Fragment fragment) { return (AppRequestManager) Glide.with(fragment); }

    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity activity) { return (AppRequestManager) Glide.with(activity); }


}
